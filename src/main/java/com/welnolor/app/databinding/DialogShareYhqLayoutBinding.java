/*
 * Binds a layout whose root is a LinearLayout to nine TextView fields plus the root itself. The
 * inflate methods inflate the layout and pass its root to bind. bind checks every child by id
 * before constructing, so no field is ever null, and a missing child ends in an exception that
 * names it.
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

public final class DialogShareYhqLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView copy;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView qzeo;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView weibo;

  @NonNull
  public final TextView weibo1;

  @NonNull
  public final TextView wx;

  @NonNull
  public final TextView wxFriend;

  /**
   * Only reachable from bind, which supplies every argument after its null check.
   */
  private DialogShareYhqLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView copy, @NonNull LinearLayout dialogLayout, @NonNull TextView qq,
      @NonNull TextView qzeo, @NonNull TextView shareTitle, @NonNull TextView weibo,
      @NonNull TextView weibo1, @NonNull TextView wx, @NonNull TextView wxFriend) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.copy = copy;
    this.dialogLayout = dialogLayout;
    this.qq = qq;
    this.qzeo = qzeo;
    this.shareTitle = shareTitle;
    this.weibo = weibo;
    this.weibo1 = weibo1;
    this.wx = wx;
    this.wxFriend = wxFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareYhqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached; the caller adds it to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareYhqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params; addView below
    // attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_share_yhq_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareYhqLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      // No id check here: the root is the dialog layout, so it cannot be reported missing, but the
      // cast needs the root to be a LinearLayout.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.qq;
      TextView qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.qzeo;
      TextView qzeo = rootView.findViewById(id);
      if (qzeo == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.weibo;
      TextView weibo = rootView.findViewById(id);
      if (weibo == null) {
        break missingId;
      }

      id = R.id.weibo1;
      TextView weibo1 = rootView.findViewById(id);
      if (weibo1 == null) {
        break missingId;
      }

      id = R.id.wx;
      TextView wx = rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.wx_friend;
      TextView wxFriend = rootView.findViewById(id);
      if (wxFriend == null) {
        break missingId;
      }

      // dialogLayout and the first argument are the same view, passed twice.
      return new DialogShareYhqLayoutBinding((LinearLayout) rootView, cancel, copy, dialogLayout,
          qq, qzeo, shareTitle, weibo, weibo1, wx, wxFriend);
    }
    // With cancel and copy present but qq absent, id was last set to qq's id, so that name goes
    // into the message and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
