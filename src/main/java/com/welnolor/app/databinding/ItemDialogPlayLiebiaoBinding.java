/*
 * Creates bindings for the item_dialog_play_liebiao layout, which exposes no child views. The
 * binding is therefore useful only for its root view and the rebind machinery of ViewDataBinding.
 * The static inflate and bind methods go through the default component.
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

public abstract class ItemDialogPlayLiebiaoBinding extends ViewDataBinding {
  public ItemDialogPlayLiebiaoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDialogPlayLiebiaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemDialogPlayLiebiaoBinding>inflateInternal(inflater, R.layout.item_dialog_play_liebiao, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogPlayLiebiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent.
    return inflate(inflater, null, false);
  }

  public static ItemDialogPlayLiebiaoBinding bind(@NonNull View view) {
    // The cast expects a view inflated from item_dialog_play_liebiao.
    return (ItemDialogPlayLiebiaoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dialog_play_liebiao);
  }
}
