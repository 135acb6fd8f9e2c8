/*
 * Callbacks for a qinzi detail screen: the loaded detail or an error.
 */
package app.view;

import com.welnolor.app.bean.course.QinziDetail;

//<selected qinzi detail> 的view接口
public interface QinziView {
    void showQinziDetail(QinziDetail response);
    void showError(Throwable throwable);
}
