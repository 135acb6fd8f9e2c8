/*
 * Shows a coupon dialog. The Builder collects a title and an amount, then create() inflates
 * dialog_get_yhq into a Dialog themed with R.style.Dialog, writes the amount into two text views
 * and makes the close icon dismiss the dialog.
 */
package com.welnolor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolor.app.R;

/**
 * 优惠券弹框
 */
public class YhqDialog extends Dialog {
	public YhqDialog(Context context) {
		super(context);
	}

	public YhqDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Setters return this so calls can chain, and create() should come last because it reads money
	 * at that moment.
	 */
	public static class Builder{
		private Context context;
		private String title;
		/**
		 * Starts empty, so the text views show no amount when setMoney is not called.
		 */
		private String money="";
		
		public Builder(Context context){
			this.context = context; 
		}
		public Builder setTitle(int title){
			// Resolves a string resource id through the context held by this builder.
			this.title = (String) context.getText(title);
			return this;
		}
		public Builder setTitle(String title){
			this.title = title;
			return this;
		}
		public Builder setMoney(String money){
			this.money= money;
			return this;
		}
		public YhqDialog create(){
			LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final YhqDialog dialog = new YhqDialog(context,R.style.Dialog);
			View layout = inf.inflate(R.layout.dialog_get_yhq, null);
			dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((ImageView)layout.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses the dialog instance captured as final above.
					dialog.dismiss();
				}
			});
			TextView txt_money = ((TextView)layout.findViewById(R.id.txt_yhq_money));
			TextView txt_money_hint = ((TextView)layout.findViewById(R.id.txt_money_hint));
			txt_money.setText(money+"");
			// With money "5", the amount view shows 5 and the hint reads 恭喜你中了5元优惠券.
			txt_money_hint.setText("恭喜你中了"+money+"元优惠券");
			
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
