package com.welnolor.app.model;

import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.http.cache.ACache;

/**
 * Keeps user info in ACache under the key "wode_data".
 */
public class IUserModel implements IUserImpl {

    @Override
    public MyBean getUserinfo() {
        try{
            MyBean bean = (MyBean) ACache.get(CzgApplication.getInstance()).getAsObject(
                    "wode_data");
            return bean;
        }catch(Exception e){
            // A cache read failure is treated like a missing entry and returns null.
            return null;
        }
    }

    @Override
    public void saveUser(MyBean mWodeBean) {
        try{
            ACache cache =ACache.get(CzgApplication.getInstance());
            // The old entry is removed before the new one is written.
            cache.remove("wode_data");
            // The entry expires after 3*24*60*60 = 259200 seconds, which is three days.
            cache.put("wode_data", mWodeBean, 3*24*60*60);
        }catch(Exception e){
        }
    }

    @Override
    public void clearUserCache() {
        try{
            ACache cache =ACache.get(CzgApplication.getInstance());
            cache.remove("wode_data");
        }catch(Exception e){
        }
    }

}
