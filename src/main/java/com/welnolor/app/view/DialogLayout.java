/*
 * A plain LinearLayout with no behaviour of its own; both constructors pass straight through to
 * the parent.
 */
package com.welnolor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** 更新弹窗的根布局 */
public class DialogLayout extends LinearLayout {
    public DialogLayout(Context context) {
        super(context);
    }

    public DialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
