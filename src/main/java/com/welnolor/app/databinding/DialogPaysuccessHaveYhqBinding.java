/*
 * Holds typed references to the views of the dialog_paysuccess__have_yhq layout: two buttons,
 * RelativeLayouts and text views under a LinearLayout root. The inflate overloads build the view
 * tree and pass its root to bind, which resolves each child by id in a fixed order. bind either
 * returns a fully populated binding or throws with the name of the first id it could not find. The
 * root is reachable both through getRoot and through the dialogLayout field.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welnolor.app.R;

public final class DialogPaysuccessHaveYhqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetYhq;

  @NonNull
  public final Button btnLookInfo;

  @NonNull
  public final RelativeLayout close;

  /**
   * This field and getRoot return the same LinearLayout, the root of the layout.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView payName;

  @NonNull
  public final RelativeLayout relWx;

  @NonNull
  public final RelativeLayout relZfb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txt;

  private DialogPaysuccessHaveYhqBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetYhq,
      @NonNull Button btnLookInfo, @NonNull RelativeLayout close, @NonNull LinearLayout dialogLayout,
      @NonNull TextView payMoney, @NonNull TextView payName, @NonNull RelativeLayout relWx,
      @NonNull RelativeLayout relZfb, @NonNull TextView title, @NonNull TextView txt) {
    this.rootView = rootView;
    this.btnGetYhq = btnGetYhq;
    this.btnLookInfo = btnLookInfo;
    this.close = close;
    this.dialogLayout = dialogLayout;
    this.payMoney = payMoney;
    this.payName = payName;
    this.relWx = relWx;
    this.relZfb = relZfb;
    this.title = title;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaysuccessHaveYhqBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller is responsible for
    // placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaysuccessHaveYhqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the layout root and not parent; parent
    // only provides layout params. Attaching happens in the next step, and a true attachToParent
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_paysuccess__have_yhq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaysuccessHaveYhqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each findViewById, and a null result jumps past the return to the
    // reporting code with id still naming the view that failed. findViewById searches rootView and
    // its descendants, so each view must sit somewhere inside this tree.
    missingId: {
      id = R.id.btn_get_yhq;
      Button btnGetYhq = rootView.findViewById(id);
      if (btnGetYhq == null) {
        break missingId;
      }

      id = R.id.btn_look_info;
      Button btnLookInfo = rootView.findViewById(id);
      if (btnLookInfo == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The root is taken directly, with no lookup and no change to id. If the root is not a
      // LinearLayout, ClassCastException is thrown here, after the first three lookups have
      // succeeded.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.pay_money;
      TextView payMoney = rootView.findViewById(id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.pay_name;
      TextView payName = rootView.findViewById(id);
      if (payName == null) {
        break missingId;
      }

      id = R.id.rel_WX;
      RelativeLayout relWx = rootView.findViewById(id);
      if (relWx == null) {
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

      id = R.id.txt;
      TextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded.
      return new DialogPaysuccessHaveYhqBinding((LinearLayout) rootView, btnGetYhq, btnLookInfo,
          close, dialogLayout, payMoney, payName, relWx, relZfb, title, txt);
    }
    // The failing int id is turned into its package:type/entry name, so that the message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
