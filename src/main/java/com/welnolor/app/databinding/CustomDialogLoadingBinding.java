/*
 * Gives a typed reference to the single text view in the custom_dialog_loading layout, alongside
 * its LinearLayout root. inflate builds the tree and bind checks that custom_dialog_loading_tv_msg
 * exists before building the binding. If that view is missing, bind throws a NullPointerException
 * naming its id.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class CustomDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDialogLoadingTvMsg;

  private CustomDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDialogLoadingTvMsg) {
    this.rootView = rootView;
    this.customDialogLoadingTvMsg = customDialogLoadingTvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root. Attaching, if asked for, is
    // done by addView below on a parent that must be non-null.
    View root = inflater.inflate(R.layout.custom_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.custom_dialog_loading_tv_msg;
      // The only lookup, so this id is the only one a missing-view message can name.
      TextView customDialogLoadingTvMsg = rootView.findViewById(id);
      if (customDialogLoadingTvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomDialogLoadingBinding((LinearLayout) rootView, customDialogLoadingTvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
