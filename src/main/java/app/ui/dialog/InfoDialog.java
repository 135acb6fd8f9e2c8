/*
 * Builds a bottom sheet dialog that shows a title and a price, with an order link and a close
 * area. The Builder collects the title and price, then build() inflates the layout, pins the
 * window full width to the bottom, fills the text and registers the Builder itself as the click
 * listener. Clicks come back to Builder.onClick, which acts on the dialog that build() stored, so
 * build() must run before any tap can be handled.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import com.welnolor.app.R;
import com.welnolor.app.activity.WebActivity;

public class InfoDialog extends Dialog{

    public InfoDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener{
        public Activity activity;
        public String title = "";
        public float price;
        public Dialog dialog;
        public TextView titleView;
        public TextView priceView;
        public TextView orderButton;
        public RelativeLayout closeView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPrice(float price) {
            this.price = price;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public InfoDialog build() {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
// instantiate the dialog with the custom Theme
            final InfoDialog infoDialog = new InfoDialog(activity, R.style.Dialog);
            // Kept in the field so onClick, which runs after build() returns, can dismiss this
            // same instance.
            dialog = infoDialog;
            final View layout = inflater.inflate(R.layout.dialog_info, null);
            dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            // Bottom gravity and the MATCH_PARENT width below place the dialog across the lower
            // edge of the screen, while the WRAP_CONTENT height sizes it to the layout.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
            p.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度设置为全屏
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);

            titleView = (TextView) layout.findViewById(R.id.price_title);
            priceView = (TextView) layout.findViewById(R.id.price);
            orderButton = (TextView) layout.findViewById(R.id.order_text);
            closeView = (RelativeLayout) layout.findViewById(R.id.close_view);
            titleView.setText(title);
            // The float is joined as text, so 12.5f shows as ￥12.5 and 12f shows as ￥12.0.
            priceView.setText("￥" + price);
            orderButton.setOnClickListener(this);
            closeView.setOnClickListener(this);
            closeView.setOnClickListener(this);
            return infoDialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_view:
                    dialog.dismiss();
                    break;
                case R.id.order_text:
                    // With no URLs loaded the tap does nothing and the dialog stays open;
                    // otherwise the order page opens in WebActivity and the dialog closes.
                    if (AppConfig.urls != null) {
                        Intent webIntent = new Intent(activity, WebActivity.class);
                        webIntent.putExtra("url", AppConfig.urls.getOrder());
                        webIntent.putExtra("title", activity.getString(R.string.landlord_title));
                        activity.startActivity(webIntent);
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
