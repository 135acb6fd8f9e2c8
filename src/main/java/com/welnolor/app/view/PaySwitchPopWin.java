/*
 * Shows a bottom payment popup where the user picks one of two payment channels, can apply a
 * coupon, and confirms. The constructor inflates the layout and works out the coupon discount from
 * the PayMsg. It then fills the price texts and dims the host window. onClick either toggles the
 * channel flag, hands off to CouponsActivity, or calls the PayPresenter with the coupon id, pay id
 * and pay type it was given. Every action except the two channel rows dismisses the popup.
 */
package com.welnolor.app.view;

import android.annotation.SuppressLint;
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

import com.welnolor.app.R;
import com.welnolor.app.activity.CouponsActivity;
import app.config.AppConfig;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.people.Coupon;
import com.welnolor.app.presenter.PayPresenter;

public class PaySwitchPopWin extends PopupWindow implements View.OnClickListener{

	private View view;
	private Activity activity;
	private TextView txt_title,pay_money,txt_yhq;
	private RelativeLayout rel_wx,rel_zfb,rel_yhq;
	private Button btn_pay;
	private ImageView wx_choice,zfb_choice;
	private RelativeLayout close;
	private PayPresenter payPresenter;
	/**
	 * Chooses which presenter call the pay button makes: true goes to wxPay and false to aliPay.
	 * It defaults to true, so paying without touching either row uses wxPay.
	 */
	private boolean isWX = true;
	/**
	 * yhq_id is the selected coupon id, and 0 means no coupon. pay_id and pay_type are passed
	 * unchanged to the presenter.
	 */
	private int yhq_id = 0,pay_id,pay_type;
	private PayMsg payMsg;
	@SuppressLint("InflateParams")
	public PaySwitchPopWin(Activity activity,PayPresenter payPresenter,String title,float money,PayMsg payMsg,int yhq_id,int pay_id,int pay_type) {
		this.view = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_switch, null);
		this.payPresenter = payPresenter;
		this.payMsg = payMsg;
		this.activity = activity;
		this.yhq_id = yhq_id;
		this.pay_id = pay_id;
		this.pay_type = pay_type;
		txt_title = (TextView) view.findViewById(R.id.title);
		pay_money = (TextView) view.findViewById(R.id.pay_money);
		rel_wx = (RelativeLayout) view.findViewById(R.id.rel_wx);
		rel_zfb = (RelativeLayout) view.findViewById(R.id.rel_zfb);
		rel_yhq = (RelativeLayout) view.findViewById(R.id.rel_yhq);
		txt_yhq = (TextView) view.findViewById(R.id.txt_yhq);
		btn_pay = (Button) view.findViewById(R.id.btn_pay);
		wx_choice = (ImageView) view.findViewById(R.id.wx_choice);
		zfb_choice = (ImageView) view.findViewById(R.id.zfb_choice);
		close = (RelativeLayout) view.findViewById(R.id.close);
		txt_title.setText(title);
		float yhg = 0;
		float last = money;
		// The discount applies only when a coupon id is set and the PayMsg has a coupon. For
		// example, money 100 with a matching coupon amount of 20 gives yhg 20 and last 80.0.
		if(yhq_id != 0 && payMsg.getCoupon()!=null){
			yhg = getYhg();
			last -= yhg;
		}
		if(yhq_id != 0 && payMsg.getCoupon()!=null){
			rel_yhq.setVisibility(View.VISIBLE);
			txt_yhq.setText((int)yhg + "元优惠券");
		}else{
			rel_yhq.setVisibility(View.GONE);
		}
		// Concatenating a float prints at least one decimal, so 100 shows as "100.0元" and the
		// button reads "确认付款 80.0元". The coupon label truncates through the int cast, so 20.5
		// becomes 20.
		pay_money.setText(money + "元");
		btn_pay.setText("确认付款 " + last + "元");
	    this.setOutsideTouchable(true);
	    this.view.setOnTouchListener(new View.OnTouchListener() {

	        public boolean onTouch(View v, MotionEvent event) {

	            // Dismisses when the finger lifts above the top of dialog_layout, that is, on the
	            // transparent area over the content. Returning true consumes every touch on the
	            // root view.
	            int height = view.findViewById(R.id.dialog_layout).getTop();

	            int y=(int) event.getY();

	            if(event.getAction()==MotionEvent.ACTION_UP){

	                if(y<height){
	                	dismiss();
	                }
	            }                 
	            return true;
	        }
	    });
		rel_wx.setOnClickListener(this);
		rel_zfb.setOnClickListener(this);
		rel_yhq.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		close.setOnClickListener(this);
	    this.setContentView(this.view);
	    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	    this.setFocusable(true);
	    this.setAnimationStyle(R.style.take_botton_anim); 
	    ColorDrawable dw = new ColorDrawable(0x00000000);
	    this.setBackgroundDrawable(dw);
	    // Halves the opacity of the host activity's whole window while the popup is up.
	    WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
	    wl.alpha = 0.5f;  
	    activity.getWindow().setAttributes(wl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_wx:
			isWX = true;
			wx_choice.setVisibility(View.VISIBLE);
			zfb_choice.setVisibility(View.GONE);
			break;
		case R.id.rel_zfb:
			isWX = false;
			wx_choice.setVisibility(View.GONE);
			zfb_choice.setVisibility(View.VISIBLE);
			break;
		// Opens coupon selection with the current PayMsg and coupon id, then dismisses. The result
		// comes back to the activity under AppConfig.pageSize.
		case R.id.rel_yhq:
			Intent intent = new Intent(activity, CouponsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("paymsg", payMsg);
			bundle.putInt("yhq_id", yhq_id);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, AppConfig.pageSize);
			dismiss();
			break;
		case R.id.btn_pay:
			if(!isWX){
				// Both channels receive the same three ids. The popup closes right after the call,
				// without waiting for any payment result.
				payPresenter.aliPay(yhq_id,pay_id,pay_type);
			}else{
				payPresenter.wxPay(yhq_id,pay_id,pay_type);
			}
			dismiss();
			break;
		case R.id.close:
			dismiss();
			break;
		}
	}

	/**
	 * Scans the whole coupon_list for yhq_id, so if several entries share that id the last one
	 * wins, and no match returns 0. The list must be non-null here.
	 */
	private float getYhg() {
		float amount = 0;
		for(Coupon coupon : payMsg.getCoupon_list()){
			if(coupon.getId()==yhq_id){
				amount = Float.valueOf(coupon.getAmount());
			}
		}
		return amount;
	}
}
