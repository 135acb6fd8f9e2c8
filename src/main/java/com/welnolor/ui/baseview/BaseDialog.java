/*
 * Base class for dialogs: a subclass supplies a layout id and a bindView that wires up the
 * inflated views. Public fields hold the dim level, size, animation, gravity, cancelability and
 * dismiss callback. onCreate sets a title-less style and caches the layout id, onCreateView
 * inflates that layout and calls bindView, and onStart applies the window and cancel settings to
 * the created dialog. The fluent setters return the dialog, so configuration can be chained before
 * showDialog.
 */
package com.welnolor.ui.baseview;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.core.ui.view.ViewFinder;
import com.welnolor.ui.R;

/**
 * @name: BaseDialog
 * @description 基础dialog
 */
public abstract class BaseDialog extends DialogFragment {
    public float dimAmount = 0.5f;  //显示的dialog之外的灰度程度 0.5f
    public int layoutId;     //显示的layout res
    /**
     * 0 means the width defaults to 82% of the screen width.
     */
    public int widthDp;     //对话框的宽度，单位dp
    /**
     * 0 means the height wraps the content.
     */
    public int heightDp;    //对话框的高度，单位dp
    public int windowFlags = 0;
    public DismissListener dismissListener;
    /**
     * This is set in onAttach and used for pixel sizing in applyWindowAttributes, so the fragment
     * must be attached before that runs.
     */
    public Context context;
    public int animStyle = 0;
    public boolean centered;
    public boolean cancelable=true;

    /**
     * 对话框关闭时的回调
     */
    public interface DismissListener{
        void onDismiss();
    }

    public abstract void bindView(ViewFinder finder, BaseDialog dialog);
    public abstract int getLayoutId();

    /**
     * Returns the width in pixels, not dp.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 7dp at density 1.5
     * gives 10.5 + 0.5 = 11.0, which becomes 11.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Needs getDialog() to exist, which is why onStart calls it. With the default width, a 1080px
     * screen gives 1080 × 0.82 = 885.6, truncated to 885.
     */
    public final void applyWindowAttributes() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            if (centered) params.gravity = Gravity.CENTER;
            if (widthDp == 0) {
                params.width = (int) (getScreenWidth(context) * 0.82);
            } else {
                params.width = dpToPx(context, widthDp);
            }
            if (heightDp == 0) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = dpToPx(context, heightDp);
            }

            if(animStyle!=0){
                window.setWindowAnimations(animStyle);  //添加动画
            }
            window.setAttributes(params);
        }
        // This sets cancelability on the DialogFragment, which governs back-press dismissal.
        // onStart later sets the dialog itself as well.
        setCancelable(cancelable);
    }

    public BaseDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialog setCancelableFlag(boolean cancelableFlag){
        this.cancelable = cancelableFlag;
        return this;
    }

    public BaseDialog setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    /**
     * Using the current time as the tag gives each show its own tag, so repeated shows do not
     * share one.
     */
    public BaseDialog showDialog(FragmentManager fragmentManager){
        show(fragmentManager,String.valueOf(System.currentTimeMillis()));
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // The layout id is cached here and onCreateView inflates this field. Subclasses that
        // return the field from getLayoutId need it assigned before this line runs.
        layoutId = getLayoutId();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(layoutId, container, false);
        bindView(ViewFinder.from(view),this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowAttributes();
        if(getDialog()!=null) {
            // Runs after applyWindowAttributes and sets the dialog itself according to the
            // cancelable flag.
            getDialog().setCancelable(cancelable);
            getDialog().setCanceledOnTouchOutside(cancelable);
            // Replaces the dialog's dismiss listener. The DialogFragment's own onDismiss is
            // forwarded first so the fragment is still torn down, and only then is the optional
            // callback called.
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BaseDialog.this.onDismiss(dialog);
                    if(dismissListener!=null)
                        dismissListener.onDismiss();
                }
            });
        }
    }

    /**
     * Show the dialog to the UI
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be shown even after the host has saved its
        // state. In that case the added fragment may not be restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
