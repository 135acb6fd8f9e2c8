/*
 * Gives typed access to the item_liuyan1 layout, which has no child view fields. inflate and bind
 * both go through the default binding component, keyed by the item_liuyan1 layout id.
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

public abstract class ItemLiuyan1Binding extends ViewDataBinding {
  /**
   * Only passes _localFieldCount to the base class, which sizes its observed-field table from it.
   */
  public ItemLiuyan1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLiuyan1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiuyan1Binding>inflateInternal(inflater, R.layout.item_liuyan1, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiuyan1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLiuyan1Binding bind(@NonNull View view) {
    return (ItemLiuyan1Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_liuyan1);
  }
}
