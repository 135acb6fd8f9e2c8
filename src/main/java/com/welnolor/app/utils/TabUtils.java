/*
 * Makes every tab of a TabLayout share the strip width equally. It rewrites each tab view's layout
 * params to zero width with weight 1 and full height, with no padding and 50 dp start and end
 * margins.
 */
package com.welnolor.app.utils;

import android.os.Build;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabUtils {

    public static void setTabWidth(TabLayout mTabLayout) {
        // setMarginStart and setMarginEnd exist only from API 17 (JELLY_BEAN_MR1). Below that
        // level the call is skipped and the tabs keep their default sizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                settab(mTabLayout);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static void settab(TabLayout mTabLayout) throws NoSuchFieldException, IllegalAccessException {
        // This reads a private TabLayout field by reflection (the material library's tab strip).
        // If the library renames it, the exception is caught and the tabs keep their default sizes.
        Field mTabStrip = TabLayout.class.getDeclaredField("slidingTabIndicator");
        mTabStrip.setAccessible(true);
        LinearLayout mTabStripLinearLayout = (LinearLayout) mTabStrip.get(mTabLayout);
        // Only tabs that exist now are changed, so this must run after all tabs are added. Tabs
        // added later keep their default params.
        for (int i = 0; i < mTabStripLinearLayout.getChildCount(); i++) {
            View tabView = mTabStripLinearLayout.getChildAt(i);
            tabView.setPadding(0,0,0,0);
            // Zero width with weight 1 makes the LinearLayout split the space equally. With three
            // tabs, each takes a third of the strip, less its own margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            layoutParams.setMarginStart(DensityUtil.dip2px(50));
            layoutParams.setMarginEnd(DensityUtil.dip2px(50));
            tabView.setLayoutParams(layoutParams);
            tabView.invalidate();
        }
    }
}
