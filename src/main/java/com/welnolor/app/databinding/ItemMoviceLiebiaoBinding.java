/*
 * Gives typed access to the item_movice_liebiao layout, which has no child view fields. The two
 * inflate overloads build a new tree and bind wraps an existing one; all three resolve the
 * concrete class through the default component and the layout id.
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

public abstract class ItemMoviceLiebiaoBinding extends ViewDataBinding {
  public ItemMoviceLiebiaoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMoviceLiebiaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemMoviceLiebiaoBinding>inflateInternal(inflater, R.layout.item_movice_liebiao, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoviceLiebiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMoviceLiebiaoBinding bind(@NonNull View view) {
    // Only a view that is the root of an item_movice_liebiao layout is valid here; the result is
    // cast to this type.
    return (ItemMoviceLiebiaoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_movice_liebiao);
  }
}
