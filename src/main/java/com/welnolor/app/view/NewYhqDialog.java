/*
 * Builds a full-width dialog from dialog_get_yhq_new that shows an amount string, using a fluent
 * Builder that holds the amount and one click listener. create() wires btn_used to forward the
 * dialog and BUTTON_POSITIVE to the listener and close to dismiss, then writes the amount into two
 * text views. The dialog is returned unshown.
 */
package com.welnolor.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolor.app.R;

public class NewYhqDialog extends Dialog {


    public NewYhqDialog(Context context) {
        super(context);
    }

    public NewYhqDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context context;
        /**
         * Starts empty, so without setMoney the money view shows only the 元 suffix and the
         * txt_money view shows nothing; setMoney(null) would show "null元" and "null", because
         * string concatenation turns null into that text.
         */
        private String money = "";
        private DialogInterface.OnClickListener userClickListener;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setUserClickListener(DialogInterface.OnClickListener listener) {
            this.userClickListener = listener;
            return this;
        }

        public Builder setMoney(String money) {
            this.money = money;
            return this;
        }

        /**
         * Lint's SetTextI18n warning is suppressed because both texts are built by concatenation
         * rather than from string resources.
         */
        @SuppressLint("SetTextI18n")
        public NewYhqDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final NewYhqDialog dialog = new NewYhqDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_get_yhq_new, null);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Button used = (Button) layout.findViewById(R.id.btn_used);
            used.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // The listener is read at tap time and the dialog is not dismissed here, so
                    // the listener has to close it if it should close; a tap before
                    // setUserClickListener throws NullPointerException.
                    userClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);


                }
            });
            ImageView close = (ImageView) layout.findViewById(R.id.close);
            close.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tvmoney = layout.findViewById(R.id.txt_money);
            TextView txt_money = layout.findViewById(R.id.money);
            // With money "20", the money view shows "20元" and the txt_money view shows "20".
            txt_money.setText(money + "元");
            tvmoney.setText("" + money);

            dialog.setContentView(layout);
            return dialog;
        }
    }


}
