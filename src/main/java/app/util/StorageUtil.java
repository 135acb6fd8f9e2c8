package app.util;

import android.os.Environment;

import com.welnolor.app.app.CzgApplication;

/**
 * Where the app keeps files it saves for the user.
 */
public final class StorageUtil {

    /**
     * The app's own picture folder (no storage permission needed); shared images are saved here.
     */
    public static String getDataFilePath() {
        return CzgApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }
}
