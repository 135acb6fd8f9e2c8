/*
 * Shows a full-width payment sheet where the user picks one of two payment routes, can open a
 * coupon picker, and pays the price less any chosen coupon. The constructor takes the price, the
 * PayMsg with its coupon data and the ids to pass on. It fills the views, wires every control to
 * onClick and dims the host activity's window. onClick keeps the chosen route in useBalance and,
 * on pay, hands couponId, extraId and extraType to the PayCallback through payByBalance or
 * payByThirdParty. Choosing the coupon row instead closes the sheet and starts CouponsActivity for
 * a result.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import app.presenter2.PayCallback;
import app.util.ResFormatUtil;
import com.welnolor.app.R;
import com.welnolor.app.activity.CouponsActivity;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.people.Coupon;

/**
 * Payment sheet. The user chooses WeChat Pay (the balance option) or Alipay, can open the coupon
 * picker, and pays through the callback. WeChat Pay is selected by default.
 */
public class PayPopup extends PopupWindow implements View.OnClickListener{

    /**
     * Starts true, so tapping pay without touching either option row goes to payByBalance.
     */
    public boolean useBalance = true;
    /**
     * Zero means no coupon; the value is compared with Coupon ids in getCouponAmount and passed to
     * the callback unchanged.
     */
    public int couponId = 0;
    public int extraId;
    public int extraType;
    public PayCallback  callback;
    public View contentView;
    public TextView titleView;
    public TextView amountView;
    public RelativeLayout balanceOption;
    public RelativeLayout otherOption;
    public RelativeLayout couponOption;
    public ImageView balanceChecked;
    public ImageView otherChecked;
    public TextView couponValueView;
    public Button payButton;
    public RelativeLayout closeView;
    public Activity activity;
    public PayMsg payMsg;

    public PayPopup(final Activity context, PayCallback callback, String title, final float amount, PayMsg payMsg, int yhq_id,
                    int extra_id, int extra_type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.popup_pay, null);
        this.callback = callback;
        this.payMsg = payMsg;
        this.activity = context;
        this.couponId = yhq_id;
        this.extraId = extra_id;
        this.extraType = extra_type;
        titleView = (TextView) contentView.findViewById(R.id.title);
        amountView = (TextView) contentView.findViewById(R.id.price);
        balanceOption = (RelativeLayout) contentView.findViewById(R.id.balance_option);
        otherOption = (RelativeLayout) contentView.findViewById(R.id.other_option);
        couponOption = (RelativeLayout) contentView.findViewById(R.id.coupon_option);
        couponValueView = (TextView) contentView.findViewById(R.id.coupon_value);
        payButton = (Button) contentView.findViewById(R.id.pay_button);
        balanceChecked = (ImageView) contentView.findViewById(R.id.balance_checked);
        otherChecked = (ImageView) contentView.findViewById(R.id.other_checked);
        closeView = (RelativeLayout) contentView.findViewById(R.id.close_view);

        titleView.setText(title);
        float couponAmount = 0;
        // The discount and the coupon row both need a non-zero coupon id and a non-null
        // getCoupon(); otherwise couponAmount stays 0 and the row is hidden.
        if (yhq_id != 0 && payMsg.getCoupon() != null) {
            couponAmount = getCouponAmount();
        }
        if (yhq_id != 0 && payMsg.getCoupon() != null) {
            couponOption.setVisibility(View.VISIBLE);
            // The amount is cast to int for display, so a 12.5 coupon shows as 12 while the pay
            // button still subtracts 12.5.
            couponValueView.setText(ResFormatUtil.formatIntRes(R.string.coupon_value_setting, (int) couponAmount));
        } else {
            couponOption.setVisibility(View.GONE);
        }
        // The amount row shows the price; the pay button shows it less the coupon.
        amountView.setText(ResFormatUtil.formatFloatRes(R.string.app_pay_amount, amount));
        // Example: an amount of 100 with a matching coupon of 20 formats 100 for the amount row
        // and 80 for the button; with no coupon, both get 100.
        payButton.setText(ResFormatUtil.formatFloatRes(R.string.pli_Multiple, amount - couponAmount));
         this.setOutsideTouchable(true);
        // The listener returns true for every event, so touches on the content view are consumed;
        // only an ACTION_UP above the top edge of popup_rootview dismisses.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击内容区域上方时关闭弹窗
                int height = contentView.findViewById(R.id.popup_rootview).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        balanceOption.setOnClickListener(this);
        otherOption.setOnClickListener(this);
        couponOption.setOnClickListener(this);
        payButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        //设置弹出窗体的View
        setContentView(contentView);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        setFocusable(true);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.ActionSheetDialogAnimation);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);

        // The dimming happens at construction, before the popup is shown, by lowering the activity
        // window's alpha to 0.5.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Scans getCoupon_list() for coupons whose id equals couponId and parses the amount with
     * Float.valueOf. If several match, the last one wins; if none match, it returns 0.
     */
    public final float getCouponAmount() {
        float couponAmount = 0;
        for (Coupon coupon1 : payMsg.getCoupon_list()) {
            if (coupon1.getId() == couponId) {
                couponAmount = Float.valueOf(coupon1.getAmount());
            }
        }
        return couponAmount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_option:
                useBalance = true;
                balanceChecked.setVisibility(View.VISIBLE);
                otherChecked.setVisibility(View.GONE);
                break;
            case R.id.other_option:
                useBalance = false;
                balanceChecked.setVisibility(View.GONE);
                otherChecked.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_option:
                Intent intent = new Intent(activity, CouponsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paymsg", payMsg);
                bundle.putInt("yhq_id", couponId);
                intent.putExtras(bundle);
                // The request code is AppConfig.pageSize, so the activity's result handling has to
                // compare against that same value; the popup closes without waiting for the
                // result.
                activity.startActivityForResult(intent, AppConfig.pageSize);
                dismiss();
                break;
            case R.id.pay_button:
                // When useBalance is false the tap goes to payByThirdParty; the popup dismisses
                // after either call returns.
                if (!useBalance) {
                    callback.payByThirdParty(couponId, extraId, extraType);
                } else {
                    callback.payByBalance(couponId, extraId, extraType);
                }
                dismiss();
                break;
            case R.id.close_view:
                dismiss();
                break;
            default:
                break;
        }
    }
}
