package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.presenter2.ReadyCheck;

/**
 * Gives the shown fragments the first go at Back.
 */
public final class ActivityGuard {

    /**
     * True when a visible fragment used up the Back press (its isReady() returned true).
     */
    public static boolean shouldBlockBack(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getUserVisibleHint() && fragment instanceof ReadyCheck
                    && ((ReadyCheck) fragment).isReady()) {
                return true;
            }
        }
        return false;
    }
}
