/*
 * Holds typed references to the views of the dialog_phone_login layout: one image, two EditTexts,
 * several text views and LinearLayouts under a FrameLayout root. Both inflate overloads build the
 * tree and pass its root to bind. bind looks up nine children by id in a fixed order and returns a
 * binding only if every one is present; otherwise it throws with the name of the first id it could
 * not find. The fields are final and set once, so the binding stays tied to a single view tree.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welnolor.app.R;

public final class DialogPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView getYzm;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final TextView kefu;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final EditText yzm;

  private DialogPhoneLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView closed,
      @NonNull EditText editPhone, @NonNull TextView error, @NonNull TextView getYzm,
      @NonNull LinearLayout hintLayout, @NonNull TextView kefu, @NonNull LinearLayout login,
      @NonNull TextView loginError, @NonNull EditText yzm) {
    this.rootView = rootView;
    this.closed = closed;
    this.editPhone = editPhone;
    this.error = error;
    this.getYzm = getYzm;
    this.hintLayout = hintLayout;
    this.kefu = kefu;
    this.login = login;
    this.loginError = loginError;
    this.yzm = yzm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root rather than parent;
    // the manual addView below does the attaching. Calling with attachToParent true and a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup and is what the code after this block reports, so a break
    // always names the view that was missing. Checks stop at the first failure: if edit_phone and
    // yzm are both absent, only edit_phone appears in the message.
    missingId: {
      id = R.id.closed;
      ImageView closed = rootView.findViewById(id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.get_yzm;
      TextView getYzm = rootView.findViewById(id);
      if (getYzm == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = rootView.findViewById(id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.kefu;
      TextView kefu = rootView.findViewById(id);
      if (kefu == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_error;
      TextView loginError = rootView.findViewById(id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.yzm;
      EditText yzm = rootView.findViewById(id);
      if (yzm == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must be a FrameLayout; otherwise
      // this cast throws ClassCastException even though every id was found.
      return new DialogPhoneLoginBinding((FrameLayout) rootView, closed, editPhone, error, getYzm,
          hintLayout, kefu, login, loginError, yzm);
    }
    // getResourceName gives the package:type/entry name of the failing id, so the exception names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
