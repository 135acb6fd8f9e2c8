/*
 * Turns drag-to-scroll on a Material AppBarLayout off or back on by swapping the drag callback on
 * its CoordinatorLayout behavior. The public method applies the change at once when the bar has
 * already been laid out. Otherwise it waits for the next layout pass through a global layout
 * listener that removes itself. Both paths end in the private helper. A callback whose canDrag
 * returns false blocks dragging by touch, and a null callback hands the decision back to the
 * behavior's default rules.
 */
package com.welnolor.app.utils;

import android.os.Build;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import android.view.ViewTreeObserver;

/**
 * Stateless: each call acts only on the AppBarLayout it is given.
 */
public class AppBarUtils {

    /**
     * @param appbar appbar
     * @param forbid true-禁止滚动 false-允许滚动
     */
    public static void forbidAppBarScroll(final AppBarLayout appbar, boolean forbid) {
        // A forbid call installs a callback that refuses every drag, and an allow call installs
        // null, so calling twice with the same flag leaves the same result.
        if (forbid) {
            // Before the first layout the bar's behavior may not have been attached from its
            // CoordinatorLayout params yet, so the helper's lookup is delayed until layout has
            // run.
            if (ViewCompat.isLaidOut(appbar)) {
                setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                }, appbar);
            } else {
                // Global layout callbacks fire on every layout pass, so the listener removes
                // itself before acting and applies the change only once.
                appbar.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Removal uses removeOnGlobalLayoutListener on API 16 and up, and the
                            // older removeGlobalOnLayoutListener name below that.
                            @Override
                            public void onGlobalLayout() {
                                //此方法可能会调用多次
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    appbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                else
                                    appbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                    @Override
                                    public boolean canDrag(AppBarLayout appBarLayout) {
                                        return false;
                                    }
                                }, appbar);
                            }
                        });
            }
        } else {
            // Allowing scroll again clears the callback, so the behavior decides dragging by its
            // own default checks.
            if (ViewCompat.isLaidOut(appbar)) {
                setAppBarDragCallback(null, appbar);
            } else {
                // Same one-shot deferral as the forbid branch, but it clears the callback instead
                // of installing one.
                appbar.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                //此方法可能会调用多次
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    appbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                else
                                    appbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                setAppBarDragCallback(null, appbar);
                            }
                        });
            }
        }
    }

    /**
     * Requires the bar to be a direct child of a CoordinatorLayout whose behavior is an
     * AppBarLayout.Behavior. Other layout params or behavior types fail with a ClassCastException,
     * and a behavior that has not been set fails on the setDragCallback call.
     */
    private static void setAppBarDragCallback(final AppBarLayout.Behavior.DragCallback dragCallback, final AppBarLayout appBarLayout) {
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        behavior.setDragCallback(dragCallback);
    }
}
