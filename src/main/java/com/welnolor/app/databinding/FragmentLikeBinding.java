/*
 * Binds the fragment_like layout and holds its swipe-capable list view as a final field, so
 * callers reach it without findViewById. Instances come from the static inflate and bind methods,
 * which pass this layout's resource id and the default binding component to the data-binding
 * runtime.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentLikeBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  public FragmentLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLikeBinding>inflateInternal(inflater, R.layout.fragment_like, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the caller attaches the returned
    // root.
    return inflate(inflater, null, false);
  }

  public static FragmentLikeBinding bind(@NonNull View view) {
    return (FragmentLikeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_like);
  }
}
