/*
 * A dialog whose layout id and view wiring are supplied at runtime through setLayoutId and a
 * ViewBinder. The layout id is saved in the instance state and restored before BaseDialog.onCreate
 * reads it. The binder is not saved, so after recreation bindView leaves the views as inflated.
 */
package com.welnolor.ui.baseview;

import android.os.Bundle;

import com.core.ui.view.ViewFinder;

public class CustomDialog extends BaseDialog {
    public static CustomDialog create(){
        CustomDialog customDialog = new CustomDialog();
        // Created non-cancelable; onStart applies the flag to the dialog itself.
        customDialog.setCancelableFlag(false);
        return customDialog;
    }

    private static final String KEY_LAYOUT_ID = "custom_dialog_layout_id";

    private ViewBinder viewBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring must happen before super.onCreate, because that call assigns layoutId from
        // getLayoutId, which returns this field.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAYOUT_ID)) {
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_ID, layoutId);
    }

    @Override
    public void bindView(ViewFinder finder, BaseDialog dialog) {
        // With no binder set, the inflated views are left as they are.
        if(viewBinder!=null){
            viewBinder.bind(finder,dialog);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * 绑定自定义布局中的控件
     */
    public interface ViewBinder{
        void bind(ViewFinder finder, BaseDialog dialog);
    }

    public CustomDialog setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        return this;
    }
    public CustomDialog setLayoutId(int layoutId){
        this.layoutId = layoutId;
        return this;
    }

}
