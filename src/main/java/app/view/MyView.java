/*
 * Callbacks for the personal page: user data, login state, and showing or hiding the empty state.
 */
package app.view;

import com.welnolor.app.bean.MyBean;

//<我的> 的view接口
public interface MyView{
    void showMyBean(MyBean item);
    void showLoginState();
    void showEmpty();
    void hideEmpty();
}
