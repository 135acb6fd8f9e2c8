package app.config;

import com.welnolor.app.bean.Urls;

public class AppConfig {
    public static boolean stateFlag = false;
    public static boolean switchFlag = false;
    public static boolean statusFlag = false;
    /**
     * Default page size used for paged requests.
     */
    public static int pageSize = 100;
    public static Urls urls;
}
