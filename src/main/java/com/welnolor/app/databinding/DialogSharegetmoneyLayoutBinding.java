/*
 * Binds a layout whose root is a LinearLayout to ten TextView fields and to the root itself as
 * dialogLayout. Both inflate methods end in bind, which can also be called on an already inflated
 * root. bind resolves the children one by one and constructs the binding only after all of them
 * are found; otherwise it throws with the name of the first missing id, so the public fields are
 * never null.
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

public final class DialogSharegetmoneyLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same view here and in dialogLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView copy;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView qzeo;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView weibo;

  @NonNull
  public final TextView weibo1;

  @NonNull
  public final TextView wx;

  @NonNull
  public final TextView wxFriend;

  /**
   * Private: the only caller is bind, which has already checked each view.
   */
  private DialogSharegetmoneyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView copy, @NonNull LinearLayout dialogLayout, @NonNull TextView qq,
      @NonNull TextView qzeo, @NonNull TextView shareTitle, @NonNull TextView txtHint,
      @NonNull TextView weibo, @NonNull TextView weibo1, @NonNull TextView wx,
      @NonNull TextView wxFriend) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.copy = copy;
    this.dialogLayout = dialogLayout;
    this.qq = qq;
    this.qzeo = qzeo;
    this.shareTitle = shareTitle;
    this.txtHint = txtHint;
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
  public static DialogSharegetmoneyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching; the result's root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharegetmoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be derived from it; attaching happens separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sharegetmoney_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharegetmoneyLayoutBinding bind(@NonNull View rootView) {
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

      // Taken straight from the root without a lookup, so it cannot trigger the missing-view path;
      // a root that is not a LinearLayout fails this cast instead.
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

      // txt_hint is looked up between share_title and weibo, so if both it and weibo are absent
      // the message names txt_hint.
      id = R.id.txt_hint;
      TextView txtHint = rootView.findViewById(id);
      if (txtHint == null) {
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

      return new DialogSharegetmoneyLayoutBinding((LinearLayout) rootView, cancel, copy,
          dialogLayout, qq, qzeo, shareTitle, txtHint, weibo, weibo1, wx, wxFriend);
    }
    // id is the last value assigned before the break, which is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
