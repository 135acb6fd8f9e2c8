/*
 * Gives access to the single Banner of the header_item_qinzi layout. The binding is created
 * through static inflate and bind methods backed by the default component.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.youth.banner.Banner;

public abstract class HeaderItemQinziBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  public HeaderItemQinziBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static HeaderItemQinziBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding that matches header_item_qinzi. attachToRoot controls whether the view
    // is added to root.
    return ViewDataBinding.<HeaderItemQinziBinding>inflateInternal(inflater, R.layout.header_item_qinzi, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderItemQinziBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static HeaderItemQinziBinding bind(@NonNull View view) {
    // Works on a view that is already inflated, and the cast expects the header_item_qinzi layout.
    return (HeaderItemQinziBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.header_item_qinzi);
  }
}
