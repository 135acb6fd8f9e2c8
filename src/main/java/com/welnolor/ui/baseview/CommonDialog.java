/*
 * A two-button message dialog with an optional title. Text and click listeners are set through
 * chained setters before showing, and bindView copies them into the views once the layout is
 * inflated. Each button dismisses the dialog and then calls its listener, if one is set.
 */
package com.welnolor.ui.baseview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.core.ui.view.ViewFinder;
import com.welnolor.ui.R;

public class CommonDialog extends BaseDialog {
    public CommonDialog(){
        // The layout is fixed in the constructor, and getLayoutId returns this same field, so
        // BaseDialog.onCreate keeps the value.
        layoutId = R.layout.dialog_common;/* 配置layout */
        setAnimStyle(android.R.style.Animation_Dialog);   //设置显示动画
        setCentered(true);

    }

    private Button leftButton;
    private Button rightButton;
    private TextView contentView;
    private TextView titleView;
    private String content;
    private String title;

    private String leftText;
    private String rightText;
    private LeftClickListener leftListener;
    private RightClickListener rightListener;

    public interface LeftClickListener {
        void onClick();
    }
    public interface RightClickListener {
        void onClick();
    }

    public static CommonDialog newInstance(){
        CommonDialog commonDialog = new CommonDialog();
        return commonDialog;
    }

    @Override
    public void bindView(ViewFinder finder, BaseDialog dialog) {
        // These ids must exist in dialog_common, because the click listeners below are attached
        // without null checks.
        leftButton = finder.find(R.id.dialog_common_btn_left);
        rightButton = finder.find(R.id.dialog_common_btn_right);
        contentView = finder.find(R.id.dialog_common_tv_content);
        titleView = finder.find(R.id.dialog_common_tv_title);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback runs while the
                // dialog is already closing.
                dismiss();
                if(leftListener!=null){
                    leftListener.onClick();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(rightListener!=null){
                    rightListener.onClick();
                }
            }
        });
        /* bind the info receive from the params*/
        contentView.setText(content);
        // Labels are upper-cased. A null or empty label keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText.toUpperCase());
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText.toUpperCase());
        }
        // The title view is made visible only when a title was given; otherwise it keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
    @Override
    public int getLayoutId() {
        return layoutId;
    }
    /**
     * These setters only store values. bindView reads them once, so changes made after the view is
     * built do not update the dialog.
     */
    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setLeftListener(LeftClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }
    public CommonDialog setLeftText(String text){
        this.leftText = text;
        return this;
    }

    public CommonDialog setRightListener(RightClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public CommonDialog setRightText(String rightText){
        this.rightText = rightText;
        return this;
    }

}
