/*
 * Builds a full-width dialog from the dialog_caihongbao layout through a fluent Builder that
 * stores a title and one click listener. create() inflates the layout, wires its two image views
 * and returns the dialog without showing it. Tapping chai_hongbao forwards the dialog and
 * BUTTON_POSITIVE to the stored listener, and tapping close dismisses.
 */
package com.welnolor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welnolor.app.R;

public class CaiHongbaoDialog extends Dialog {


    public CaiHongbaoDialog(Context context) {
        super(context);
    }

    public CaiHongbaoDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context context;
        private String title;
        private DialogInterface.OnClickListener caiClickListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // getText returns a CharSequence, so the cast to String works only for unstyled
            // resource text; a string resource with styling spans throws ClassCastException here.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setCaiClickListener(DialogInterface.OnClickListener listener) {
            this.caiClickListener = listener;
            return this;
        }

        public CaiHongbaoDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // R.style.Dialog is applied as the window theme; the window exists as soon as the
            // dialog is constructed, so its animation can be set before any content is added.
            final CaiHongbaoDialog dialog = new CaiHongbaoDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_caihongbao, null);

            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView chai = (ImageView) layout.findViewById(R.id.chai_hongbao);
            // The anonymous class reads caiClickListener from the Builder when the image is
            // tapped, not when create() runs, so the listener may be set even after create(), but
            // it must be set before the first tap or a NullPointerException is thrown.
            chai.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    caiClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });
            ImageView close = (ImageView) layout.findViewById(R.id.close);
            close.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // setContentView replaces whatever the window holds with this layout, so the returned
            // dialog shows the layout once.
            dialog.setContentView(layout);
            return dialog;
        }
    }


}
