/*
 * View binding for the activity_log_off layout. It exposes six child views as final fields beside
 * the root LinearLayout: a bottom LinearLayout, a text view, a back image, a check box, a
 * next-step button and a WebView. Inflation always ends in bind, which checks the ids in the order
 * the fields are declared and throws for the first one that is absent. The root is cast to
 * LinearLayout, so the layout must start with one.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLogOffBottom;

  @NonNull
  public final TextView logOffAttention;

  @NonNull
  public final ImageView logOffBack;

  @NonNull
  public final CheckBox logOffCb;

  @NonNull
  public final Button logOffNextStep;

  @NonNull
  public final WebView logOffWb;

  private ActivityLogOffBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLogOffBottom, @NonNull TextView logOffAttention,
      @NonNull ImageView logOffBack, @NonNull CheckBox logOffCb, @NonNull Button logOffNextStep,
      @NonNull WebView logOffWb) {
    this.rootView = rootView;
    this.llLogOffBottom = llLogOffBottom;
    this.logOffAttention = logOffAttention;
    this.logOffBack = logOffBack;
    this.logOffCb = logOffCb;
    this.logOffNextStep = logOffNextStep;
    this.logOffWb = logOffWb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left detached and its root layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after inflating with attach false keeps the returned root equal to
    // the layout's top view, which bind needs to cast it and to search under it.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup, the break exits with id still set to the view that failed; later views are
    // not looked up.
    missingId: {
      id = R.id.ll_log_off_bottom;
      LinearLayout llLogOffBottom = rootView.findViewById(id);
      if (llLogOffBottom == null) {
        break missingId;
      }

      id = R.id.log_off_attention;
      TextView logOffAttention = rootView.findViewById(id);
      if (logOffAttention == null) {
        break missingId;
      }

      id = R.id.log_off_back;
      ImageView logOffBack = rootView.findViewById(id);
      if (logOffBack == null) {
        break missingId;
      }

      id = R.id.log_off_cb;
      CheckBox logOffCb = rootView.findViewById(id);
      if (logOffCb == null) {
        break missingId;
      }

      id = R.id.log_off_next_step;
      Button logOffNextStep = rootView.findViewById(id);
      if (logOffNextStep == null) {
        break missingId;
      }

      id = R.id.log_off_wb;
      WebView logOffWb = rootView.findViewById(id);
      if (logOffWb == null) {
        break missingId;
      }

      // Built only after all six views were found, in the same order as the constructor's
      // parameters.
      return new ActivityLogOffBinding((LinearLayout) rootView, llLogOffBottom, logOffAttention,
          logOffBack, logOffCb, logOffNextStep, logOffWb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name carries package, type and entry, e.g. ending in id/log_off_wb when the
    // WebView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
