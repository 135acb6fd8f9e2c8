/*
 * Data binding base type for activity_myorder, exposing the TabLayout and the NoScrollViewPager as
 * fields. Its inflate overloads pass R.layout.activity_myorder to ViewDataBinding.inflateInternal,
 * and its bind overloads pass it to ViewDataBinding.bind. Overloads without a component argument
 * use DataBindingUtil's default component, and the concrete subclass does the view lookups.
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
import com.welnolor.app.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyorderBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Called by the generated subclass with views it has already found; _localFieldCount is the
   * number of observable fields the binding tracks, here 0.
   */
  public ActivityMyorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tab, NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for that layout id,
    // cast to this type.
    return ViewDataBinding.<ActivityMyorderBinding>inflateInternal(inflater, R.layout.activity_myorder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyorderBinding>inflateInternal(inflater, R.layout.activity_myorder, null, false, component);
  }

  public static ActivityMyorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view selects the binding, so the view must be the root of an
    // inflated activity_myorder.
    return (ActivityMyorderBinding)bind(component, view, R.layout.activity_myorder);
  }
}
