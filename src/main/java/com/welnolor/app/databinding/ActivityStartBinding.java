/*
 * Exposes the logo ImageView and start TextView of the activity_start layout as final fields. The
 * static inflate and bind factories resolve them through the data binding library using
 * R.layout.activity_start and the default component.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView startButton;

  /**
   * The logo comes first and the start button second; the subclass must pass them in that order.
   */
  public ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage,
      TextView startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.startButton = startButton;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under the given parent and attaches only if attachToRoot is true.
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityStartBinding bind(@NonNull View view) {
    // For an already inflated view; the cast assumes that view came from activity_start.
    return (ActivityStartBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_start);
  }
}
