/*
 * Builds a bottom-anchored, full-width payment-result dialog from dialog_paysuccess_no_yhq, with
 * the Builder acting as click listener for look_info and close. create() keeps the dialog in the
 * Builder for onClick, fills the title and money texts and returns the dialog unshown, so create()
 * has to come before any click. look_info opens WebActivity with AppConfig.urls' order URL and the
 * yimai string as page title, then dismisses; close only dismisses.
 */
package com.welnolor.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.app.R;
import com.welnolor.app.activity.WebActivity;
import app.config.AppConfig;

public class PaySuccessNoYhqDialog extends Dialog {


    public PaySuccessNoYhqDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {
        private String title = "";
        /**
         * Defaults to 0 and prints as "￥0.0" when setMoney is never called; 9.9f would print as
         * "￥9.9".
         */
        private float money;
        private Activity activity;
        private TextView pay_name, pay_money, look_info;
        private RelativeLayout close;
        private Dialog dialog;

        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMoney(float money) {
            this.money = money;
            return this;
        }


        public PaySuccessNoYhqDialog create() {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PaySuccessNoYhqDialog dialog = new PaySuccessNoYhqDialog(activity, R.style.Dialog);
            // Kept so onClick, which runs on the Builder, can dismiss the dialog; it stays null
            // until create() has run.
            this.dialog = dialog;
            View layout = inflater.inflate(R.layout.dialog_paysuccess_no_yhq, null);
            dialog.getWindow().setWindowAnimations(R.style.take_botton_anim);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            final Window window = dialog.getWindow();
            // BOTTOM gravity plus MATCH_PARENT width turns the dialog into a full-width bottom
            // panel, and setAttributes applies the edited params to the window.
            window.setGravity(Gravity.BOTTOM);
            final WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);

            pay_name = (TextView) layout.findViewById(R.id.pay_name);
            pay_money = (TextView) layout.findViewById(R.id.pay_money);
            look_info = (TextView) layout.findViewById(R.id.look_info);
            close = (RelativeLayout) layout.findViewById(R.id.close);
            pay_name.setText(title);
            pay_money.setText("￥" + money);
            look_info.setOnClickListener(this);
            close.setOnClickListener(this);
            close.setOnClickListener(this);
            return dialog;
        }

        @Override
        public void onClick(View view) {
            // Clicks from any other view match neither case and do nothing.
            switch (view.getId()) {
                case R.id.look_info:
                    // Only AppConfig.urls is checked, so a null order URL is still passed to
                    // WebActivity; if urls is null, the tap does nothing and the dialog stays
                    // open.
                    if (AppConfig.urls != null) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", AppConfig.urls.getOrder());
                        intent.putExtra("title", activity.getString(R.string.yimai));
                        activity.startActivity(intent);
                        // Dismiss follows startActivity, so the dialog closes only after the web
                        // page has been requested.
                        dialog.dismiss();
                    }

                    break;
                case R.id.close:
                    dialog.dismiss();
                    break;
            }
        }

    }


}
