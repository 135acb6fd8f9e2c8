/*
 * Reads, replaces and clears the cached user through the application's CacheManager, and catches
 * every exception, so callers see null or nothing instead of errors.
 */
package com.welnolor.app.model;

import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.MyBean;
import app.network.cache.CacheManager;

/**
 * Keeps user info in CacheManager under the key "wode_data".
 */
public class IUserModel implements IUserImpl {

    @Override
    public MyBean getUserinfo() {
        try{
            // A failed read, or a stored value that is not a MyBean, gives null.
            MyBean bean = (MyBean) CacheManager.getInstance(CzgApplication.getInstance()).get(
                    "wode_data");
            return bean;
        }catch(Exception e){
            return null;
        }
    }

    @Override
    public void saveUser(MyBean mWodeBean) {
        try{
            CacheManager cache =CacheManager.getInstance(CzgApplication.getInstance());
            // If the put fails after the remove, no user stays cached.
            cache.remove("wode_data");
            cache.put("wode_data", mWodeBean, 3*24*60*60);
        }catch(Exception e){
        }
    }

    @Override
    public void clearUserCache() {
        try{
            CacheManager cache =CacheManager.getInstance(CzgApplication.getInstance());
            cache.remove("wode_data");
        }catch(Exception e){
        }
    }

}
