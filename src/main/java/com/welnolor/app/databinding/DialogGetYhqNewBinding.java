/*
 * Gives typed references to five views of the dialog_get_yhq_new layout: a button, the close icon,
 * a nested FrameLayout and two text views. Both inflate overloads build that tree and pass its
 * root to bind. bind looks the five ids up in order and calls the private constructor only when
 * all are present. The first absent id stops the search and is reported in a NullPointerException.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class DialogGetYhqNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUsed;

  @NonNull
  public final ImageView close;

  /**
   * A FrameLayout inside the tree, held apart from rootView, which is also a FrameLayout.
   */
  @NonNull
  public final FrameLayout ff;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView txtMoney;

  /**
   * Only bind calls this, after five successful lookups, so each public field is non-null.
   */
  private DialogGetYhqNewBinding(@NonNull FrameLayout rootView, @NonNull Button btnUsed,
      @NonNull ImageView close, @NonNull FrameLayout ff, @NonNull TextView money,
      @NonNull TextView txtMoney) {
    this.rootView = rootView;
    this.btnUsed = btnUsed;
    this.close = close;
    this.ff = ff;
    this.money = money;
    this.txtMoney = txtMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetYhqNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetYhqNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root, not parent, reaches bind. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_get_yhq_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetYhqNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_used;
      Button btnUsed = rootView.findViewById(id);
      if (btnUsed == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ff;
      // findViewById searches the root and all its descendants, so ff may sit at any depth below
      // the root.
      FrameLayout ff = rootView.findViewById(id);
      if (ff == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = rootView.findViewById(id);
      if (txtMoney == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new DialogGetYhqNewBinding((FrameLayout) rootView, btnUsed, close, ff, money,
          txtMoney);
    }
    // id holds the id that broke out of the block, such as txt_money if only that one was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
