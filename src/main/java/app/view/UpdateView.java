/*
 * Single callback that receives the result of an update check.
 */
package app.view;

import com.welnolor.app.bean.Update;

//检查更新 View接口
public interface UpdateView{
    void showUpdate(Update item);
}
