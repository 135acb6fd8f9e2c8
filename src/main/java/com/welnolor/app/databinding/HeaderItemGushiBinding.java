/*
 * Holds the Banner view of the header_item_gushi layout together with the binding of the included
 * category menu layout. The binding for that layout is inflated or bound through the default
 * component. Because categoryMenu is itself a binding, callers reach the menu's views through its
 * fields rather than as plain views.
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

public abstract class HeaderItemGushiBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final GushiMiddleLayoutBinding categoryMenu;

  public HeaderItemGushiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      GushiMiddleLayoutBinding categoryMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.categoryMenu = categoryMenu;
  }

  @NonNull
  public static HeaderItemGushiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the concrete binding for header_item_gushi. The included menu binding is created
    // during the same pass.
    return ViewDataBinding.<HeaderItemGushiBinding>inflateInternal(inflater, R.layout.header_item_gushi, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderItemGushiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static HeaderItemGushiBinding bind(@NonNull View view) {
    // The cast expects a view that came from header_item_gushi.
    return (HeaderItemGushiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.header_item_gushi);
  }
}
