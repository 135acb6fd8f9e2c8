/*
 * Locks or unlocks user dragging of a Material AppBarLayout inside a CoordinatorLayout by setting
 * the drag callback on its AppBarLayout.Behavior. When the bar has already been laid out, the
 * callback is set at once. Otherwise a global layout listener waits for the next layout pass,
 * removes itself and then sets it. The bar's layout params must be CoordinatorLayout params
 * holding an AppBarLayout.Behavior, or the casts in setDragCallback fail.
 */
package app.util;

import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarDragUtil {
    /**
     * Locking swaps in a drag callback that always refuses. Unlocking clears the callback. Every
     * call sets the callback on the app bar it names.
     */
    public static void setDragLocked(final AppBarLayout appBarLayout, boolean dragLocked) {
        if (dragLocked) {
            if (ViewCompat.isLaidOut(appBarLayout)) {
                setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        // Returning false makes the behavior refuse every drag of the bar.
                        return false;
                    }
                }, appBarLayout);
            } else {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes it run only once. The
                        // removeOnGlobalLayoutListener name exists from API 16, and older releases
                        // use the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        applyDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return false;
                            }
                        }, appBarLayout);
                    }
                });
            }
        } else {
            if (ViewCompat.isLaidOut(appBarLayout)) {
                // Null clears any custom callback, so the behavior falls back to its own drag
                // rule.
                setDragCallback(null, appBarLayout);
            } else {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        applyDragCallback(null, appBarLayout);
                    }
                });
            }
        }
    }

    /**
     * Forwards unchanged to setDragCallback; the deferred paths call it from inside the layout
     * listeners.
     */
    private static void applyDragCallback(AppBarLayout.Behavior.DragCallback dragCallback, AppBarLayout appBarLayout) {
        setDragCallback(dragCallback, appBarLayout);
    }

    private static void setDragCallback(AppBarLayout.Behavior.DragCallback dragCallback, AppBarLayout appBarLayout) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // params.getBehavior() must return an AppBarLayout.Behavior; a null behavior makes the
        // next line throw.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(dragCallback);
    }

}
