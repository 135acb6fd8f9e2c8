/*
 * Holds typed references to the views of the dialog_pay_switch layout: a button, several
 * RelativeLayouts, text views and four image views under a LinearLayout root. inflate builds the
 * tree from that layout and hands its root to bind. bind resolves every child by id in a fixed
 * order, failing fast with the name of the first missing id. The root view is exposed twice,
 * through getRoot and through the dialogLayout field.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welnolor.app.R;

public final class DialogPaySwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final RelativeLayout close;

  /**
   * Refers to the same LinearLayout object that getRoot returns, not to a child view.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final RelativeLayout relWx;

  @NonNull
  public final RelativeLayout relYhq;

  @NonNull
  public final RelativeLayout relZfb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtYhq;

  @NonNull
  public final ImageView wxChoice;

  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final ImageView zfbChoice;

  @NonNull
  public final ImageView zfbIcon;

  private DialogPaySwitchBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull RelativeLayout close, @NonNull LinearLayout dialogLayout, @NonNull TextView payMoney,
      @NonNull RelativeLayout relWx, @NonNull RelativeLayout relYhq, @NonNull RelativeLayout relZfb,
      @NonNull TextView title, @NonNull TextView txtYhq, @NonNull ImageView wxChoice,
      @NonNull ImageView wxIcon, @NonNull ImageView zfbChoice, @NonNull ImageView zfbIcon) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.close = close;
    this.dialogLayout = dialogLayout;
    this.payMoney = payMoney;
    this.relWx = relWx;
    this.relYhq = relYhq;
    this.relZfb = relZfb;
    this.title = title;
    this.txtYhq = txtYhq;
    this.wxChoice = wxChoice;
    this.wxIcon = wxIcon;
    this.zfbChoice = zfbChoice;
    this.zfbIcon = zfbIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root has no parent and default layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns this layout's root; parent only
    // supplies layout params for that root. If attachToParent is true and parent is null, the
    // addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in the shared id variable and breaks out of this labelled
    // block on a null result, so the code after the block knows which id failed. Because lookups
    // stop at the first failure, only one id is ever reported: with both rel_yhq and txt_yhq
    // absent, rel_yhq is named.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // No lookup is done for dialogLayout: the root itself is this element, so the cast yields
      // the same object later stored as rootView, and id is left unchanged because nothing here
      // can be missing. A root that is not a LinearLayout throws ClassCastException at this point,
      // after btn_pay and close have been checked but before the remaining ids are.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.pay_money;
      TextView payMoney = rootView.findViewById(id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.rel_WX;
      RelativeLayout relWx = rootView.findViewById(id);
      if (relWx == null) {
        break missingId;
      }

      id = R.id.rel_yhq;
      RelativeLayout relYhq = rootView.findViewById(id);
      if (relYhq == null) {
        break missingId;
      }

      id = R.id.rel_ZFB;
      RelativeLayout relZfb = rootView.findViewById(id);
      if (relZfb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_yhq;
      TextView txtYhq = rootView.findViewById(id);
      if (txtYhq == null) {
        break missingId;
      }

      id = R.id.WX_choice;
      ImageView wxChoice = rootView.findViewById(id);
      if (wxChoice == null) {
        break missingId;
      }

      id = R.id.WX_icon;
      ImageView wxIcon = rootView.findViewById(id);
      if (wxIcon == null) {
        break missingId;
      }

      id = R.id.ZFB_choice;
      ImageView zfbChoice = rootView.findViewById(id);
      if (zfbChoice == null) {
        break missingId;
      }

      id = R.id.ZFB_icon;
      ImageView zfbIcon = rootView.findViewById(id);
      if (zfbIcon == null) {
        break missingId;
      }

      // Reached only after all twelve child lookups returned non-null views, so every field of the
      // new binding is set.
      return new DialogPaySwitchBinding((LinearLayout) rootView, btnPay, close, dialogLayout,
          payMoney, relWx, relYhq, relZfb, title, txtYhq, wxChoice, wxIcon, zfbChoice, zfbIcon);
    }
    // getResourceName maps the failing int id back to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
