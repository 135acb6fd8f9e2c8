package com.welnolor.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xrecyclerview.WrapAdapter;

/** What the screen tests read on a page: its list rows, a text, and the row or button showing a text. */
final class ScreenViews {
    /**
     * Unchecked cast: the caller's target type picks the inner adapter type, and a wrong one fails
     * there.
     */
    static <A> A inner(RecyclerView list) {
        return (A) ((WrapAdapter) list.getAdapter()).innerAdapter;
    }

    /** The row at the (inner) adapter's position, after an XRecyclerView's headers, laid out tall enough to hold it. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 x 20000 layout binds every row, so the view holder below is found; a
        // shorter one would leave later rows without one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Headers are skipped only for a WrapAdapter.
        int headers = list.getAdapter() instanceof WrapAdapter ? ((WrapAdapter) list.getAdapter()).getHeadersCount() : 0;
        return list.findViewHolderForAdapterPosition(headers + position).itemView;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The clickable view holding the shown text (a list row or button), or null. */
    static View clickableWithText(View view, String text) {
        // isShown skips hidden views holding the same text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            View v = view;
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
