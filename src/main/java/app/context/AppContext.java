package app.context;

import android.content.Context;

/**
 * 保存全局 Context
 */
public class AppContext {

    /**
     * Holds whatever setContext last stored. It stays null until setContext is called.
     */
    public static Context context;

    /**
     * 设置 Context
     *
     * @param applicationContext 要保存的 Context
     */
    public static void setContext(Context applicationContext) {
        AppContext.context = applicationContext;
    }

}
