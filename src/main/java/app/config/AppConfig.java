package app.config;

import com.welnolor.app.bean.Urls;

public class AppConfig {
    /** the player was opened from the download list */
    public static boolean isFromDownload = false;
    public static boolean continuePlay = false;
    /** a detail page's video was playing when the page was paused */
    public static boolean isVideoPlaying = false;
    /**
     * Request code of the coupon picker and the phone binding screen.
     */
    public static int pageSize = 100;
    public static Urls urls;
}
