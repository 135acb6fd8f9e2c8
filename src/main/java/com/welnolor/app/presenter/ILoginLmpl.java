/*
 * Declares login operations: saving, reading and clearing the cached user, three login routes, a
 * login callback, a user info fetch and logout.
 */
package com.welnolor.app.presenter;

import com.welnolor.app.bean.MyBean;

/*
**登录业务接口
*/
public interface ILoginLmpl {

    void saveUser(MyBean myBean);

    void clearUserCache();

    MyBean getUserinfo();

    void loginSuccess(MyBean myBean);

    void wxLogin();

    void qqLogin();

    void phoneLogin();

    MyBean requestUserInfo();

    void exitLogin();
}
