/*
 * Holds typed references to the views of the dialog_paysuccess_no_yhq layout: RelativeLayouts and
 * text views under a LinearLayout root. inflate builds the tree from that layout and passes the
 * root to bind. bind resolves the children by id in a fixed order and returns a binding only when
 * every one is found; otherwise it throws and names the first id that was missing. The root view
 * is exposed both by getRoot and by the dialogLayout field.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welnolor.app.R;

public final class DialogPaysuccessNoYhqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout close;

  /**
   * The same object as rootView, the layout's LinearLayout root, rather than a child found by id.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView lookInfo;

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

  private DialogPaysuccessNoYhqBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout close, @NonNull LinearLayout dialogLayout,
      @NonNull TextView lookInfo, @NonNull TextView payMoney, @NonNull TextView payName,
      @NonNull RelativeLayout relWx, @NonNull RelativeLayout relZfb, @NonNull TextView title,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.close = close;
    this.dialogLayout = dialogLayout;
    this.lookInfo = lookInfo;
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
  public static DialogPaysuccessNoYhqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaysuccessNoYhqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the result is always this layout's root; parent, when
    // given, only supplies layout params. A true attachToParent requires a non-null parent, or
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_paysuccess_no_yhq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaysuccessNoYhqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup and leaves this block on the first null result, so
    // id names the failing view when the code after the block runs. Because of that order, if
    // look_info and txt are both absent, only look_info is reported.
    missingId: {
      id = R.id.close;
      RelativeLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The root itself, cast without a lookup, so id still holds R.id.close. A root of another
      // type throws ClassCastException here, before look_info and the later ids are checked.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.look_info;
      TextView lookInfo = rootView.findViewById(id);
      if (lookInfo == null) {
        break missingId;
      }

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

      // Reached only after all eight child lookups returned views.
      return new DialogPaysuccessNoYhqBinding((LinearLayout) rootView, close, dialogLayout, lookInfo,
          payMoney, payName, relWx, relZfb, title, txt);
    }
    // The message carries the package:type/entry name of the failing id, which getResourceName
    // derives from the int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
