/*
 * Exposes the TabLayout and NoScrollViewPager of the activity_mylike layout as final fields. It
 * offers inflate and bind factories that route through the data binding library with its default
 * component.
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

public abstract class ActivityMylikeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Views arrive already cast from the subclass, tab layout first and pager second.
   */
  public ActivityMylikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMylikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the parent and attach flag through to the library, which inflates activity_mylike and
    // returns its binding.
    return ViewDataBinding.<ActivityMylikeBinding>inflateInternal(inflater, R.layout.activity_mylike, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMylikeBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument inflate with no parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static ActivityMylikeBinding bind(@NonNull View view) {
    // For a view that is already inflated; the cast assumes it came from activity_mylike.
    return (ActivityMylikeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mylike);
  }
}
