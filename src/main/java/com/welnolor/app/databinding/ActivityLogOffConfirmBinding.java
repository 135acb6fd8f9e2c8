/*
 * View binding for the activity_log_off_confirm layout, holding a cancel button, an OK button, a
 * back image and a WebView under a root LinearLayout. Inflation always goes through bind, which
 * looks up the four ids in turn and throws on the first one missing, naming it. The root is cast
 * to LinearLayout, so the layout's top element must be one.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class ActivityLogOffConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogOffConfirmCancel;

  @NonNull
  public final Button btnLogOffConfirmOk;

  @NonNull
  public final ImageView logOffConfirmBack;

  @NonNull
  public final WebView logOffConfirmWb;

  private ActivityLogOffConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLogOffConfirmCancel, @NonNull Button btnLogOffConfirmOk,
      @NonNull ImageView logOffConfirmBack, @NonNull WebView logOffConfirmWb) {
    this.rootView = rootView;
    this.btnLogOffConfirmCancel = btnLogOffConfirmCancel;
    this.btnLogOffConfirmOk = btnLogOffConfirmOk;
    this.logOffConfirmBack = logOffConfirmBack;
    this.logOffConfirmWb = logOffConfirmWb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the view detached, and the layout root's params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here and the view is added afterwards, so bind receives the layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_log_off_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable is set before each lookup, so after a break it still names the view that was
    // not found.
    missingId: {
      id = R.id.btn_log_off_confirm_cancel;
      Button btnLogOffConfirmCancel = rootView.findViewById(id);
      if (btnLogOffConfirmCancel == null) {
        break missingId;
      }

      id = R.id.btn_log_off_confirm_ok;
      Button btnLogOffConfirmOk = rootView.findViewById(id);
      if (btnLogOffConfirmOk == null) {
        break missingId;
      }

      id = R.id.log_off_confirm_back;
      ImageView logOffConfirmBack = rootView.findViewById(id);
      if (logOffConfirmBack == null) {
        break missingId;
      }

      id = R.id.log_off_confirm_wb;
      WebView logOffConfirmWb = rootView.findViewById(id);
      if (logOffConfirmWb == null) {
        break missingId;
      }

      // Built only when all four views were found.
      return new ActivityLogOffConfirmBinding((LinearLayout) rootView, btnLogOffConfirmCancel,
          btnLogOffConfirmOk, logOffConfirmBack, logOffConfirmWb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends in the full name of the missing id, e.g. id/btn_log_off_confirm_ok.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
