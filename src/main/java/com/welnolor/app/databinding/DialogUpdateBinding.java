/*
 * Binds a layout whose root is a DialogLayout, exposing a close container, a progress view and
 * three text views, along with the root again as rootDialogLayout. Inflating goes through bind,
 * which finds each child by id and throws with the missing id's resource name if any is absent, so
 * a constructed binding holds no nulls.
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
import com.welnolor.app.view.DialogLayout;
import com.welnolor.app.view.UpdateProgressView;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final LinearLayout close;

  /**
   * Same object as rootView and getRoot(); bind never looks it up.
   */
  @NonNull
  public final DialogLayout rootDialogLayout;

  @NonNull
  public final TextView updataContentText;

  @NonNull
  public final TextView updataDown;

  @NonNull
  public final UpdateProgressView updataProgress;

  @NonNull
  public final TextView updataTitle;

  /**
   * Private; only bind builds instances.
   */
  private DialogUpdateBinding(@NonNull DialogLayout rootView, @NonNull LinearLayout close,
      @NonNull DialogLayout rootDialogLayout, @NonNull TextView updataContentText,
      @NonNull TextView updataDown, @NonNull UpdateProgressView updataProgress,
      @NonNull TextView updataTitle) {
    this.rootView = rootView;
    this.close = close;
    this.rootDialogLayout = rootDialogLayout;
    this.updataContentText = updataContentText;
    this.updataDown = updataDown;
    this.updataProgress = updataProgress;
    this.updataTitle = updataTitle;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is left to add the root to the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the inflated root; when attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      LinearLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Set from the root before the text lookups; the cast requires the root to be a DialogLayout
      // or throws ClassCastException.
      DialogLayout rootDialogLayout = (DialogLayout) rootView;

      id = R.id.updata_content_text;
      TextView updataContentText = rootView.findViewById(id);
      if (updataContentText == null) {
        break missingId;
      }

      id = R.id.updata_down;
      TextView updataDown = rootView.findViewById(id);
      if (updataDown == null) {
        break missingId;
      }

      id = R.id.updata_progress;
      UpdateProgressView updataProgress = rootView.findViewById(id);
      if (updataProgress == null) {
        break missingId;
      }

      id = R.id.updata_title;
      TextView updataTitle = rootView.findViewById(id);
      if (updataTitle == null) {
        break missingId;
      }

      // The cast repeats the one above on the same view, so both fields reference one object.
      return new DialogUpdateBinding((DialogLayout) rootView, close, rootDialogLayout,
          updataContentText, updataDown, updataProgress, updataTitle);
    }
    // If updata_progress is the first child not found, id was last assigned its id, and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
