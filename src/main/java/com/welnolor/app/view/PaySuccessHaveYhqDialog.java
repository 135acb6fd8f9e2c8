/*
 * Builds a bottom-anchored, full-width dialog for a finished payment from
 * dialog_paysuccess_have_yhq, with the Builder itself acting as click listener for three views.
 * create() stores the dialog in the Builder, fills the title and money texts and returns the
 * dialog unshown; onClick uses that stored dialog, so create() must run before any click.
 * btn_get_yhq dismisses and then runs the optional getYhq callback, btn_look_info opens
 * WebActivity on AppConfig.urls' order URL or dismisses when that URL is missing, and close
 * dismisses.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.app.R;
import com.welnolor.app.activity.WebActivity;
import app.config.AppConfig;

public class PaySuccessHaveYhqDialog extends Dialog {


    public PaySuccessHaveYhqDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {
        private String title = "";
        /**
         * Defaults to 0, which prints as "￥0.0" when setMoney is never called.
         */
        private float money;
        private Activity activity;
        private TextView pay_name, pay_money;
        private Button btn_get_yhq, btn_look_info;
        private RelativeLayout close;
        private getYhq yhq;
        /**
         * Set by create() and used by onClick; it is null until create() has run.
         */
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


        public PaySuccessHaveYhqDialog create() {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PaySuccessHaveYhqDialog dialog = new PaySuccessHaveYhqDialog(activity, R.style.Dialog);
            this.dialog = dialog;
            View layout = inflater.inflate(R.layout.dialog_paysuccess_have_yhq, null);
            dialog.getWindow().setWindowAnimations(R.style.take_botton_anim);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height pins the dialog as a
            // full-width panel at the screen bottom; setAttributes writes the changed params back
            // so the window applies them.
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            final WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);

            pay_name = (TextView) layout.findViewById(R.id.pay_name);
            pay_money = (TextView) layout.findViewById(R.id.pay_money);
            btn_get_yhq = (Button) layout.findViewById(R.id.btn_get_yhq);
            btn_look_info = (Button) layout.findViewById(R.id.btn_look_info);
            close = (RelativeLayout) layout.findViewById(R.id.close);
            pay_name.setText(title);
            // Float concatenation always shows at least one decimal: 12.5f gives "￥12.5" and 10f
            // gives "￥10.0".
            pay_money.setText("￥" + money);
            btn_get_yhq.setOnClickListener(this);
            btn_look_info.setOnClickListener(this);
            close.setOnClickListener(this);
            return dialog;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_get_yhq:
                    dialog.dismiss();
                    // Dismiss runs first, then the callback, which may be absent because setYhq is
                    // optional.
                    if (yhq != null)
                        yhq.getYhq();
                    break;
                case R.id.btn_look_info:
                    // When both the config and its order URL are present, the web page opens while
                    // this dialog stays on screen; only the branch where either one is missing
                    // dismisses.
                    if (AppConfig.urls != null && AppConfig.urls.getOrder() != null) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", AppConfig.urls.getOrder());
                        intent.putExtra("title", activity.getString(R.string.yimai));
                        activity.startActivity(intent);
                    } else {
                        dialog.dismiss();
                    }
                    break;
                case R.id.close:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }

        public getYhq getYhq() {
            return yhq;
        }

        /**
         * onClick reads yhq at click time, so the callback can be set before or after create().
         */
        public PaySuccessHaveYhqDialog.Builder setYhq(getYhq yhq) {
            this.yhq = yhq;
            return this;
        }

        public interface getYhq {
            void getYhq();
        }
    }


}
