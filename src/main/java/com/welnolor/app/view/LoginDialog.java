/*
 * Builds a full-width login-choice dialog from dialog_login through a fluent Builder that stores a
 * title and five click listeners. create() inflates the layout, shows the title and wires six
 * views. Taps on weixin, qq, phone and login_error forward the dialog with BUTTON_POSITIVE to
 * their own listeners, kefu forwards BUTTON_NEGATIVE, and closed dismisses. Each listener is read
 * from the Builder at tap time, so it must be set before its view is tapped or a
 * NullPointerException is thrown.
 */
package com.welnolor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.app.R;

public class LoginDialog extends Dialog {

    public LoginDialog(Context context) {
        super(context);
    }

    public LoginDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context context;
        private String title;
        private DialogInterface.OnClickListener weixinClickListener;
        private DialogInterface.OnClickListener phoneClickListener;
        private DialogInterface.OnClickListener QQClickListener;
        private DialogInterface.OnClickListener errorClickListener;
        private DialogInterface.OnClickListener kefuClickListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // getText returns a CharSequence; the cast to String works only when the resource text
            // has no styling spans, otherwise it throws ClassCastException.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setWeixinClickListener(DialogInterface.OnClickListener weixinClickListener) {
            this.weixinClickListener = weixinClickListener;
            return this;
        }

        public Builder setPhoneClickListener(DialogInterface.OnClickListener phoneClickListener) {
            this.phoneClickListener = phoneClickListener;
            return this;
        }

        public Builder setQQClickListener(DialogInterface.OnClickListener QQClickListener) {
            this.QQClickListener = QQClickListener;
            return this;
        }

        public Builder setErrorClickListener(DialogInterface.OnClickListener errorClickListener) {
            this.errorClickListener = errorClickListener;
            return this;
        }

        public Builder setKefuClickListener(DialogInterface.OnClickListener kefuClickListener) {
            this.kefuClickListener = kefuClickListener;
            return this;
        }

        public LoginDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The window is created with the dialog, so its animation is set before any content is
            // attached.
            final LoginDialog dialog = new LoginDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_login, null);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvTitle = (TextView) layout.findViewById(R.id.title);
            // title stays null unless a setTitle overload was called, and a TextView given null
            // shows empty text.
            tvTitle.setText(title);

            LinearLayout weixin = (LinearLayout) layout.findViewById(R.id.weixin);
            weixin.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // weixin, qq, phone and login_error all report BUTTON_POSITIVE, so a listener
                    // cannot tell these choices apart by its which argument; each needs its own
                    // listener for that.
                    weixinClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });

            LinearLayout qq = (LinearLayout) layout.findViewById(R.id.qq);
            qq.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    QQClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });
            LinearLayout phone = (LinearLayout) layout.findViewById(R.id.phone);
            phone.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    phoneClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });


            ImageView close = (ImageView) layout.findViewById(R.id.closed);
            close.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            TextView error = layout.findViewById(R.id.login_error);
            error.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    errorClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });

            TextView kefu = layout.findViewById(R.id.kefu);
            // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG instead of
            // adding the underline to the flags already set.
            kefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            kefu.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // kefu is the only view that reports BUTTON_NEGATIVE, so one listener shared
                    // with the other views could still tell it apart by which.
                    kefuClickListener.onClick(dialog,
                            DialogInterface.BUTTON_NEGATIVE);
                }
            });


            // setContentView replaces the window content with this layout, so the layout is shown
            // once in the returned dialog.
            dialog.setContentView(layout);
            return dialog;
        }
    }


}
