/*
 * Shows the dialog_paysuccess_no_yhq layout as a full-width, bottom-animated PopupWindow instead
 * of a Dialog, taking the title and money directly in the constructor. The constructor fills the
 * texts, wires look_info and close to onClick and installs a root touch handler that can dismiss.
 * It also dims the host activity and registers an OnDismissListener that restores it, so the dim
 * and its reset are tied to this popup's lifetime.
 */
package com.welnolor.app.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.app.R;
import com.welnolor.app.activity.WebActivity;
import app.config.AppConfig;

public class PaySuccessNoYhqPopWin extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private TextView pay_name, pay_money, look_info;
    private RelativeLayout close;
    private View view;


    public PaySuccessNoYhqPopWin(Activity context, String title, float money) {
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_paysuccess_no_yhq, null);
        this.activity = context;
        pay_name = (TextView) view.findViewById(R.id.pay_name);
        pay_money = (TextView) view.findViewById(R.id.pay_money);
        look_info = (TextView) view.findViewById(R.id.look_info);
        close = (RelativeLayout) view.findViewById(R.id.close);
        pay_name.setText(title);
        // A float amount always prints with a decimal, so 30f shows as "￥30.0".
        pay_money.setText("￥" + money);
        look_info.setOnClickListener(this);
        close.setOnClickListener(this);
        this.setOutsideTouchable(true);

        this.view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On ACTION_UP this dismisses when the event's getX() value is below
                // dialog_layout's top offset; with the panel top at 300 px, an up event at x=50
                // dismisses and one at x=600 does not. Returning true consumes every touch on the
                // root view.
                int height = view.findViewById(R.id.dialog_layout).getTop();
                int y = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        close.setOnClickListener(this);

        this.setContentView(this.view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_botton_anim);
        // The transparent non-null background is what lets outside touches and the back key
        // dismiss a PopupWindow on older Android versions.
        this.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the activity to half opacity until the popup closes by any route.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fetches the window attributes again instead of reusing the constructor's params,
                // then sets alpha to 1 so the activity is drawn fully opaque once more.
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_info:
                // If AppConfig.urls is null the tap does nothing and the popup stays open;
                // otherwise the order URL, even a null one, is passed to WebActivity before
                // dismissing.
                if (AppConfig.urls != null) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", AppConfig.urls.getOrder());
                    intent.putExtra("title", activity.getString(R.string.yimai));
                    activity.startActivity(intent);
                    dismiss();
                }

                break;
            case R.id.close:
                // Dismissing also triggers the OnDismissListener, which puts the activity's
                // opacity back to full.
                this.dismiss();
                break;
        }
    }
}
