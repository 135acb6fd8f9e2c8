/*
 * Declares the data binding type for a layout that holds one XRecyclerView, and routes every
 * inflate and bind call through ViewDataBinding with either the default binding component or one
 * the caller supplies.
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
import com.example.xrecyclerview.XRecyclerView;

public abstract class FragmentOrderBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the data binding framework hands in.
   */
  @NonNull
  public final XRecyclerView cycView;

  public FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView cycView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cycView = cycView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflate methods that are not deprecated use DataBindingUtil.getDefaultComponent(), so
    // callers need not provide a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_order under parent and attaches it only when
    // attachToParent is true.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  public static FragmentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for fragment_order to be a FragmentOrderBinding; unlike
    // the inflate methods, bind carries no @NonNull here.
    return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
  }
}
