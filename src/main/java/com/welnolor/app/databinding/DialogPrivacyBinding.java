/*
 * Gives typed, non-null access to the child views of a dialog layout whose root is a FrameLayout.
 * Both inflate methods inflate the layout and hand the root to bind, which callers can also use on
 * a root they already have. bind finds each required child by id and either builds the binding or
 * throws, so a returned binding never holds a null view.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout dsDialogContainerLayout;

  @NonNull
  public final View dsDialogMaskView;

  @NonNull
  public final TextView tvPrivacyLink;

  @NonNull
  public final TextView tvUserLink;

  /**
   * Private, so every instance comes from bind after all six views were found.
   */
  private DialogPrivacyBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout dsDialogContainerLayout,
      @NonNull View dsDialogMaskView, @NonNull TextView tvPrivacyLink,
      @NonNull TextView tvUserLink) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dsDialogContainerLayout = dsDialogContainerLayout;
    this.dsDialogMaskView = dsDialogMaskView;
    this.tvPrivacyLink = tvPrivacyLink;
    this.tvUserLink = tvUserLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached, so the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it
    // without adding the view; the flag then decides on addView, so parent must be non-null when
    // it is true.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so when several are missing
    // only the earliest one is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ds_dialog_container_layout;
      LinearLayout dsDialogContainerLayout = rootView.findViewById(id);
      if (dsDialogContainerLayout == null) {
        break missingId;
      }

      id = R.id.ds_dialog_mask_view;
      View dsDialogMaskView = rootView.findViewById(id);
      if (dsDialogMaskView == null) {
        break missingId;
      }

      id = R.id.tv_privacy_link;
      TextView tvPrivacyLink = rootView.findViewById(id);
      if (tvPrivacyLink == null) {
        break missingId;
      }

      id = R.id.tv_user_link;
      TextView tvUserLink = rootView.findViewById(id);
      if (tvUserLink == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a FrameLayout, or it fails with
      // ClassCastException.
      return new DialogPrivacyBinding((FrameLayout) rootView, btnCancel, btnOk,
          dsDialogContainerLayout, dsDialogMaskView, tvPrivacyLink, tvUserLink);
    }
    // If btn_cancel is found but btn_ok is not, id still holds btn_ok's id, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
