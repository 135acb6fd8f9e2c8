/*
 * Exposes the title TextView and the LinearLayout container of the header_gushi_liebiao layout.
 * Static inflate and bind methods create the binding for that layout through the library's default
 * component. The constructor only stores the two views a subclass has already found.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class HeaderGushiLiebiaoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  public HeaderGushiLiebiaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
  }

  @NonNull
  public static HeaderGushiLiebiaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or whether root only shapes its
    // layout parameters.
    return ViewDataBinding.<HeaderGushiLiebiaoBinding>inflateInternal(inflater, R.layout.header_gushi_liebiao, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderGushiLiebiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached and without a parent, so no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  public static HeaderGushiLiebiaoBinding bind(@NonNull View view) {
    // Expects a view that was already inflated from header_gushi_liebiao, as the cast depends on
    // it.
    return (HeaderGushiLiebiaoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.header_gushi_liebiao);
  }
}
