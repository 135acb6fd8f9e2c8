/*
 * Gives typed access to the item_liuyan layout without exposing child views. Instances come from
 * inflate, which creates the views, or bind, which wraps an existing root; both are looked up by
 * layout id through the default component.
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

public abstract class ItemLiuyanBinding extends ViewDataBinding {
  public ItemLiuyanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLiuyanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiuyanBinding>inflateInternal(inflater, R.layout.item_liuyan, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiuyanBinding inflate(@NonNull LayoutInflater inflater) {
    // With null root and attachToRoot false, layout params from a parent are not applied; the
    // caller sets them.
    return inflate(inflater, null, false);
  }

  public static ItemLiuyanBinding bind(@NonNull View view) {
    return (ItemLiuyanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_liuyan);
  }
}
