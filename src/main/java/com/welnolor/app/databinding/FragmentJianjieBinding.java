/*
 * Wraps the fragment_jianjie layout, which exposes no views by id, so the binding offers only the
 * root view inherited from ViewDataBinding. The two inflate overloads and bind route through the
 * runtime with the default binding component.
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

public abstract class FragmentJianjieBinding extends ViewDataBinding {
  public FragmentJianjieBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentJianjieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentJianjieBinding>inflateInternal(inflater, R.layout.fragment_jianjie, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentJianjieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  public static FragmentJianjieBinding bind(@NonNull View view) {
    return (FragmentJianjieBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_jianjie);
  }
}
