/*
 * Keeps one MyBean in CacheManager under a single fixed key. saveUser removes the old entry and
 * then puts the new one, loadUser reads and casts the stored value, and clearCache removes it.
 * Every cache exception is swallowed, and loadUser then returns null.
 */
package app.presenter;

import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.MyBean;

import app.network.cache.CacheManager;

public class UserCache
{
    public void clearCache()
    {
        try
        {
            CacheManager.getInstance(CzgApplication.getInstance()).remove("wode_data");
        }
        catch (Exception e)
        {
        }
    }

    public MyBean loadUser()
    {
        try
        {
            // A stored value that is not a MyBean throws ClassCastException here, which is caught
            // and yields null.
            MyBean bean = (MyBean) CacheManager.getInstance(CzgApplication.getInstance()).get("wode_data");
            return bean;
        }
        catch (Exception e)
        {
        }
        return null;
    }

    public void saveUser(MyBean bean)
    {
        try
        {
            CacheManager cache = CacheManager.getInstance(CzgApplication.getInstance());
            cache.remove("wode_data");
            cache.put("wode_data", bean, 259200);
        }
        catch (Exception e)
        {
        }
    }
}
