/*
 * Converts between dp and px using the application's display density and sets view margins in
 * either unit.
 */
package com.welnolor.app.utils;

import android.view.View;
import android.view.ViewGroup;

import com.welnolor.app.app.CzgApplication;

public class DensityUtil {
    /**
     * Multiplies by density and adds 0.5 before truncating, which rounds to the nearest pixel for
     * non-negative input. Example: at density 2.0, 10.3 dp gives (int)(20.6 + 0.5) = 21.
     */
    public static int dip2px(float dpValue) {
        CzgApplication czgApplication = CzgApplication.getInstance();
        final float scale = czgApplication.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding. Example: at density 2.0, 15 px gives (int)(7.5 +
     * 0.5) = 8.
     */
    public static int px2dip(float pxValue) {
        CzgApplication czgApplication = CzgApplication.getInstance();
        final float scale = czgApplication.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Parameters come as left, right, top, bottom and are reordered into setMargins' left, top,
     * right, bottom order. When dip is true each value is first converted with dip2px. Returns
     * null for a null view.
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, boolean dip, int left, int right, int top, int bottom) {
        if (view == null) return null;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            // Params without margin support are copied into new MarginLayoutParams that keep the
            // width and height, so margins can still be applied.
            marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        if (dip) {
            left = dip2px(left);
            right = dip2px(right);
            top = dip2px(top);
            bottom = dip2px(bottom);
        }
        marginParams.setMargins(left, top, right, bottom);
        view.setLayoutParams(marginParams);
        view.requestLayout();
        return marginParams;
    }
}
