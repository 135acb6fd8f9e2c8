/*
 * Declares the binding type for the foot_item_gushi layout, which exposes no named views, only
 * static methods to inflate it or bind an existing view tree. Callers get the root through the
 * base class.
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

public abstract class FootItemGushiBinding extends ViewDataBinding {
  public FootItemGushiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view fields exist, so only the base class state is set.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FootItemGushiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates foot_item_gushi with the default component; with attachToRoot false the parent only
    // supplies layout params.
    return ViewDataBinding.<FootItemGushiBinding>inflateInternal(inflater, R.layout.foot_item_gushi, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FootItemGushiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static FootItemGushiBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return (FootItemGushiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.foot_item_gushi);
  }
}
