/*
 * Builds a themed dialog with a title, four option views, an underlined cancel text and a close
 * icon. Each option and the cancel text call the DialogInterface.OnClickListener stored by the
 * matching Builder setter, passing the dialog and a button code. The close icon is the only
 * control that dismisses by itself. The setters can be called in any order, but each listener has
 * to be set before its view is tapped, because build() wires every view to call its listener
 * directly.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.app.R;

public class OptionDialog extends Dialog {

    public OptionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        public Context context;
        /**
         * No setter fills this field, so callers assign it before build(); a null title leaves the
         * title view empty.
         */
        public String title;
        public OnClickListener firstListener;
        public OnClickListener secondListener;
        public OnClickListener thirdListener;
        public OnClickListener fourthListener;
        public OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFirstListener(OnClickListener listener) {
            this.firstListener = listener;
            return this;
        }

        public Builder setSecondListener(OnClickListener listener) {
            this.secondListener = listener;
            return this;
        }

        public Builder setThirdListener(OnClickListener listener) {
            this.thirdListener = listener;
            return this;
        }

        public Builder setCancelListener(OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setFourthListener(OnClickListener listener) {
            this.fourthListener = listener;
            return this;
        }

        public OptionDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
// instantiate the dialog with the custom Theme
            final OptionDialog dialog = new OptionDialog(context, R.style.Dialog);
            // Inflated with no parent; the ViewGroup params passed to addContentView give it full
            // width and a wrapped height.
            final View layout = inflater.inflate(R.layout.dialog_option, null);
            dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            titleView.setText(title);
            LinearLayout firstView = (LinearLayout) layout.findViewById(R.id.first);
            firstView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option rows report positive and only cancel reports negative. Rows don't
                    // dismiss the dialog; the listener must do it.
                    firstListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            LinearLayout secondView = (LinearLayout) layout.findViewById(R.id.second);
            secondView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same contract as the first row: a positive code, with dismissing left to
                    // secondListener.
                    secondListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            LinearLayout thirdView = (LinearLayout) layout.findViewById(R.id.third);
            thirdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            ImageView closeView = (ImageView) layout.findViewById(R.id.close_image);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Unlike the first three rows, the fourth option is a TextView, yet it also reports
            // BUTTON_POSITIVE, so a listener shared between rows cannot tell them apart by the
            // code.
            TextView fourthView = (TextView) layout.findViewById(R.id.fourth);
            fourthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fourthListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            TextView cancelView = (TextView) layout.findViewById(R.id.cancel_text);
            // setFlags replaces the paint's whole flag set with the underline flag, so any flags
            // set on the paint before are cleared.
            cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler only forwards the tap; cancelListener decides whether the
                    // dialog closes.
                    cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
