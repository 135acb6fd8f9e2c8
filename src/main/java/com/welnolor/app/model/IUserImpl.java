/*
 * Contract for reading, saving and clearing the cached MyBean user.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.MyBean;

public interface IUserImpl {
    MyBean getUserinfo();
    void saveUser(MyBean mWodeBean);
    void clearUserCache();

}
