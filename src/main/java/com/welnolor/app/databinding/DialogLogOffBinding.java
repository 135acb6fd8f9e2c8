/*
 * Gives typed references to the views of the dialog_log_off layout: a bottom layout, two buttons,
 * an edit field and three text views. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind looks up seven ids in a fixed order and creates the binding only
 * when every one is found. The first missing id ends the search and is thrown as a
 * NullPointerException with its resource name. getRoot returns the LinearLayout bind was given.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class DialogLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the tree, separate from rootView, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout dialogLogOffBottomLayout;

  @NonNull
  public final Button dialogLogOffBtnLeft;

  @NonNull
  public final Button dialogLogOffBtnRight;

  /**
   * Typed as EditText, so a view with this id of a plain TextView type would fail the implicit
   * cast when it is found.
   */
  @NonNull
  public final EditText dialogLogOffEdit;

  @NonNull
  public final TextView dialogLogOffNumber;

  @NonNull
  public final TextView dialogLogOffTvContent;

  @NonNull
  public final TextView dialogLogOffTvTitle;

  private DialogLogOffBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLogOffBottomLayout, @NonNull Button dialogLogOffBtnLeft,
      @NonNull Button dialogLogOffBtnRight, @NonNull EditText dialogLogOffEdit,
      @NonNull TextView dialogLogOffNumber, @NonNull TextView dialogLogOffTvContent,
      @NonNull TextView dialogLogOffTvTitle) {
    this.rootView = rootView;
    this.dialogLogOffBottomLayout = dialogLogOffBottomLayout;
    this.dialogLogOffBtnLeft = dialogLogOffBtnLeft;
    this.dialogLogOffBtnRight = dialogLogOffBtnRight;
    this.dialogLogOffEdit = dialogLogOffEdit;
    this.dialogLogOffNumber = dialogLogOffNumber;
    this.dialogLogOffTvContent = dialogLogOffTvContent;
    this.dialogLogOffTvTitle = dialogLogOffTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is what bind receives. parent, when
    // given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_log_off, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogOffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If dialog_log_off_bottomLayout and
      // dialog_log_off_tv_title are both absent, the message names dialog_log_off_bottomLayout.
      id = R.id.dialog_log_off_bottomLayout;
      LinearLayout dialogLogOffBottomLayout = rootView.findViewById(id);
      if (dialogLogOffBottomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_log_off_btn_left;
      Button dialogLogOffBtnLeft = rootView.findViewById(id);
      if (dialogLogOffBtnLeft == null) {
        break missingId;
      }

      id = R.id.dialog_log_off_btn_right;
      Button dialogLogOffBtnRight = rootView.findViewById(id);
      if (dialogLogOffBtnRight == null) {
        break missingId;
      }

      // Like every lookup here, the generic findViewById casts to the declared type. A view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      id = R.id.dialog_log_off_edit;
      EditText dialogLogOffEdit = rootView.findViewById(id);
      if (dialogLogOffEdit == null) {
        break missingId;
      }

      id = R.id.dialog_log_off_number;
      TextView dialogLogOffNumber = rootView.findViewById(id);
      if (dialogLogOffNumber == null) {
        break missingId;
      }

      id = R.id.dialog_log_off_tv_content;
      TextView dialogLogOffTvContent = rootView.findViewById(id);
      if (dialogLogOffTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_log_off_tv_title;
      TextView dialogLogOffTvTitle = rootView.findViewById(id);
      if (dialogLogOffTvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLogOffBinding((LinearLayout) rootView, dialogLogOffBottomLayout,
          dialogLogOffBtnLeft, dialogLogOffBtnRight, dialogLogOffEdit, dialogLogOffNumber,
          dialogLogOffTvContent, dialogLogOffTvTitle);
    }
    // id is the value assigned just before the break, so it names the first view not found, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
