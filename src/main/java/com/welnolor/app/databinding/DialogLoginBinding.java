/*
 * Holds typed references to the views of the dialog_login layout: one image, three text views and
 * three LinearLayouts under a FrameLayout root. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and either returns a
 * binding with every field set or throws with the name of the first id it could not find. The
 * fields are final and assigned once in the private constructor, so a binding always points at one
 * view tree.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welnolor.app.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final TextView kefu;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout weixin;

  private DialogLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView closed,
      @NonNull TextView kefu, @NonNull TextView loginError, @NonNull LinearLayout phone,
      @NonNull LinearLayout qq, @NonNull TextView title, @NonNull LinearLayout weixin) {
    this.rootView = rootView;
    this.closed = closed;
    this.kefu = kefu;
    this.loginError = loginError;
    this.phone = phone;
    this.qq = qq;
    this.title = title;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root gets no layout params from a parent and is not
    // attached anywhere, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns this layout's own root rather
    // than parent. parent only supplies layout params, and attaching is done by hand below so that
    // bind still receives the root of dialog_login.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each lookup, so a null result breaks out of this block with id
    // still holding the identifier that failed, and the code after the block can name it. Lookups
    // run in the order written: if both qq and title are absent, the break happens at qq and only
    // qq is reported.
    missingId: {
      id = R.id.closed;
      ImageView closed = rootView.findViewById(id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.kefu;
      TextView kefu = rootView.findViewById(id);
      if (kefu == null) {
        break missingId;
      }

      id = R.id.login_error;
      TextView loginError = rootView.findViewById(id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.phone;
      LinearLayout phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weixin;
      LinearLayout weixin = rootView.findViewById(id);
      if (weixin == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast needs the bound view to be a
      // FrameLayout; any other root type throws ClassCastException here, after every id check has
      // passed.
      return new DialogLoginBinding((FrameLayout) rootView, closed, kefu, loginError, phone, qq,
          title, weixin);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout's id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
