/*
 * A ViewPager whose swiping can be turned off at runtime; while it is off, pages change only
 * through code, such as setCurrentItem.
 */
package com.welnolor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** 可关闭左右滑动的 ViewPager：关闭后只能通过标签切换页面 */
public class NoScrollViewPager extends ViewPager {
    public boolean scroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scroll false, the short-circuit skips the pager's own handling and returns false,
        // so a drag never moves the page.
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also leaves touches to the child views, so buttons inside a page
        // still work while swiping is off.
        return scroll && super.onInterceptTouchEvent(ev);
    }
}
