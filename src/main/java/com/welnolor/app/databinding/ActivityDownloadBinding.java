/*
 * Holds a TabLayout and a NoScrollViewPager of one layout as public final fields, set once from
 * the views a subclass passes in.
 */
package com.welnolor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The order is tab layout, then pager, after the three ViewDataBinding arguments.
   */
  public ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
