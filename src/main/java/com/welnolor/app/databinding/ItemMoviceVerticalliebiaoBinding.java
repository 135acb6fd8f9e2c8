/*
 * Gives typed access to the item_movice_verticalliebiao layout without exposing child views.
 * inflate creates the view tree and bind wraps an existing root; each resolves the concrete class
 * by layout id through the default binding component.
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

public abstract class ItemMoviceVerticalliebiaoBinding extends ViewDataBinding {
  public ItemMoviceVerticalliebiaoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMoviceVerticalliebiaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemMoviceVerticalliebiaoBinding>inflateInternal(inflater, R.layout.item_movice_verticalliebiao, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoviceVerticalliebiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root means no parent resolves layout params here, so the caller attaches the view
    // with its own params.
    return inflate(inflater, null, false);
  }

  public static ItemMoviceVerticalliebiaoBinding bind(@NonNull View view) {
    // The view must be the root of an item_movice_verticalliebiao layout; the returned binding is
    // cast to this type.
    return (ItemMoviceVerticalliebiaoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_movice_verticalliebiao);
  }
}
