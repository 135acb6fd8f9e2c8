/*
 * Gives typed references to two image views in the dialog_caihongbao layout, whose root is a
 * FrameLayout. Either inflate overload builds that tree and passes its root to bind. bind finds
 * chai_hongbao and then close, and builds the binding only when both exist. If either is missing,
 * bind throws a NullPointerException naming the first id not found.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class DialogCaihongbaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chaiHongbao;

  @NonNull
  public final ImageView close;

  /**
   * Reached only from bind after both lookups succeed, so neither public field is null.
   */
  private DialogCaihongbaoBinding(@NonNull FrameLayout rootView, @NonNull ImageView chaiHongbao,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.chaiHongbao = chaiHongbao;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaihongbaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaihongbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view returned is the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_caihongbao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaihongbaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chai_hongbao;
      ImageView chaiHongbao = rootView.findViewById(id);
      if (chaiHongbao == null) {
        break missingId;
      }

      // R.id.close is one constant shared by every layout with that id name. Here it is looked up
      // only inside this dialog's tree.
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogCaihongbaoBinding((FrameLayout) rootView, chaiHongbao, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
