/*
 * Drops repeated clicks: subclasses put their action in onSingleClick. A click on a different view
 * id runs at once, and a repeat on the same id runs only after more than 500 ms.
 */
package com.welnolor.app.utils;

import android.view.View;

import java.util.Calendar;

public abstract class PerfectClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private int id = -1;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int threeId = view.getId();
        if (id != threeId) {
            id = threeId;
            lastClickTime = currentTime;
            onSingleClick(view);
            return;
        }
        // Dropped clicks leave lastClickTime unchanged. For example, after a click accepted at
        // 1000 ms, taps at 1400 and 1500 are dropped and a tap at 1501 runs.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(view);
        }
    }


    protected abstract void onSingleClick(View v);
}
