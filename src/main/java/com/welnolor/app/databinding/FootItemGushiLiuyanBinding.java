/*
 * Declares the typed handle for the foot_item_gushi_liuyan layout, a LinearLayout container, with
 * static methods to inflate the layout or bind an existing tree. The concrete class supplies the
 * container view when constructed.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class FootItemGushiLiuyanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  public FootItemGushiLiuyanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    // The base class records the component and root before the container is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static FootItemGushiLiuyanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the new view is added to the given
    // parent.
    return ViewDataBinding.<FootItemGushiLiuyanBinding>inflateInternal(inflater, R.layout.foot_item_gushi_liuyan, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FootItemGushiLiuyanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  public static FootItemGushiLiuyanBinding bind(@NonNull View view) {
    // Wraps a view already inflated from foot_item_gushi_liuyan.
    return (FootItemGushiLiuyanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.foot_item_gushi_liuyan);
  }
}
