/*
 * Gives typed access to the fragment_gushi_detail layout: the static inflate and bind methods get
 * a binding from the data-binding runtime, and the constructor keeps the layout's list view in a
 * final field. Callers use recyclerView directly instead of searching the view tree by id.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;

public abstract class FragmentGushiDetailBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerView;

  public FragmentGushiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentGushiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentGushiDetailBinding>inflateInternal(inflater, R.layout.fragment_gushi_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGushiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and attachToRoot false, so the root is created detached and the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  public static FragmentGushiDetailBinding bind(@NonNull View view) {
    // Works on a view already inflated from this layout; the cast assumes the runtime returns a
    // binding of this type for it.
    return (FragmentGushiDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gushi_detail);
  }
}
