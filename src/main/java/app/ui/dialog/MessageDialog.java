/*
 * Builds a themed dialog that shows one message with a confirm button and a close icon. The
 * Builder stores the message and a DialogInterface.OnClickListener, and build() inflates the
 * layout, wires both controls and fills the text. Confirm only forwards BUTTON_POSITIVE to that
 * listener and leaves dismissing to it, while the close icon dismisses directly.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ResFormatUtil;
import com.welnolor.app.R;

public class MessageDialog extends Dialog{

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder{
        public Context context;
        public String message = "";
        public OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The listener must be set before the built dialog's confirm button is tapped, because the
         * confirm handler calls it directly.
         */
        public Builder setConfirmListener(OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
// instantiate the dialog with the custom Theme
            final MessageDialog dialog = new MessageDialog(context, R.style.Dialog);
            final View layout = inflater.inflate(R.layout.dialog_message, null);
            dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Button confirmView = (Button) layout.findViewById(R.id.confirm_button);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dialog is the final local from build(), so the listener receives the same
                    // instance that the caller gets back.
                    confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });  ImageView closeView = (ImageView) layout.findViewById(R.id.close_view);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView messageView = (TextView) layout.findViewById(R.id.popu_message);
            TextView messageTitle = (TextView) layout.findViewById(R.id.message_title);
            // The title is the app_alert_title resource formatted with the message as its
            // argument, and the body below shows the message itself.
            messageTitle.setText(ResFormatUtil.formatStringRes(R.string.app_alert_title,this.message));
            messageView.setText(this.message);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
