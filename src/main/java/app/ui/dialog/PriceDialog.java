/*
 * Builds a bottom sheet dialog with a title, a price, two buttons and a close area, all set up
 * through its Builder. build() stores the dialog, pins it full width to the bottom of the window,
 * fills the text and makes the Builder the click listener for all three controls. onClick then
 * dismisses on close, dismisses and fires the optional ConfirmListener on the buy button, or opens
 * the order web page on the order button.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import com.welnolor.app.R;
import com.welnolor.app.activity.WebActivity;

public class PriceDialog extends Dialog{

    public PriceDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener{
        public Activity activity;
        public String title = "";
        public float price;
        public Dialog dialog;
        public TextView titleView;
        public TextView priceView;
        public Button cancelButton;
        public Button orderButton;
        public RelativeLayout closeView;
        /**
         * Optional; when it is null, the buy button only closes the dialog.
         */
        public ConfirmListener listener;

        /**
         * Callback fired by the buy button after the dialog has been dismissed.
         */
        public interface ConfirmListener{
            void onConfirm();
        }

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


        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public PriceDialog build() {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
// instantiate the dialog with the custom Theme
            final PriceDialog priceDialog = new PriceDialog(activity, R.style.Dialog);
            // Stored so onClick, which runs after build() returns, can dismiss this same instance.
            dialog = priceDialog;
            final View layout = inflater.inflate(R.layout.dialog_price, null);
            dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
            p.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度设置为全屏
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);

            titleView = (TextView) layout.findViewById(R.id.price_title);
            priceView = (TextView) layout.findViewById(R.id.price);
            // Held in the field named cancelButton, but in onClick this view's id leads to a
            // dismiss followed by onConfirm.
            cancelButton = (Button) layout.findViewById(R.id.buy_button);
            orderButton = (Button) layout.findViewById(R.id.order_button);
            closeView = (RelativeLayout) layout.findViewById(R.id.close_view);
            titleView.setText(title);
            // The float is joined as text, so 99f shows as ￥99.0 and 0.1f shows as ￥0.1.
            priceView.setText("￥" + price);
            cancelButton.setOnClickListener(this);
            orderButton.setOnClickListener(this);
            closeView.setOnClickListener(this);
            return priceDialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_view:
                    dialog.dismiss();
                    break;
                case R.id.buy_button:
                    // Dismissing first means the dialog is already closing when onConfirm runs.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    break;
                case R.id.order_button:
                    // The order page opens only when both the URL set and its order link exist,
                    // and then the dialog stays open under WebActivity; otherwise the tap just
                    // closes the dialog.
                    if (AppConfig.urls != null && AppConfig.urls.getOrder() != null) {
                        Intent webIntent = new Intent(activity, WebActivity.class);
                        webIntent.putExtra("url", AppConfig.urls.getOrder());
                        webIntent.putExtra("title", activity.getString(R.string.landlord_title));
                        activity.startActivity(webIntent);
                    } else {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
