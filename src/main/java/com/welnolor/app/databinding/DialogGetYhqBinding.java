/*
 * Gives typed references to the close icon and three text views of the dialog_get_yhq layout,
 * whose root is a FrameLayout. inflate builds the tree from that layout and bind checks four ids
 * in order before creating the binding. The first id that cannot be found is turned into its
 * resource name and thrown in a NullPointerException. Otherwise, every field points at a view
 * inside the root that getRoot returns.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class DialogGetYhqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtMoneyHint;

  @NonNull
  public final TextView txtYhqMoney;

  /**
   * Private, so bind, after its four null checks, is the only caller.
   */
  private DialogGetYhqBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView txtHint, @NonNull TextView txtMoneyHint, @NonNull TextView txtYhqMoney) {
    this.rootView = rootView;
    this.close = close;
    this.txtHint = txtHint;
    this.txtMoneyHint = txtMoneyHint;
    this.txtYhqMoney = txtYhqMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetYhqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetYhqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout root. Passing parent still gives the root
    // LayoutParams that suit it.
    View root = inflater.inflate(R.layout.dialog_get_yhq, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this path calls addView on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetYhqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if close and txt_yhq_money are both missing, the message names close.
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = rootView.findViewById(id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_money_hint;
      TextView txtMoneyHint = rootView.findViewById(id);
      if (txtMoneyHint == null) {
        break missingId;
      }

      id = R.id.txt_yhq_money;
      TextView txtYhqMoney = rootView.findViewById(id);
      if (txtYhqMoney == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogGetYhqBinding((FrameLayout) rootView, close, txtHint, txtMoneyHint,
          txtYhqMoney);
    }
    // getResourceName gives the id in package:id/entry form, for example ending in id/txt_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
