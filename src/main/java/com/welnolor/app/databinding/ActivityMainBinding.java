/*
 * Declares the binding for the activity_main layout: a ViewPager and three RadioButtons, held as
 * final fields set once in the constructor, plus factories that inflate the layout or bind to an
 * existing tree.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.app.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RadioButton firstTab;

  @NonNull
  public final RadioButton secondTab;

  @NonNull
  public final RadioButton thirdTab;

  /**
   * Views arrive in the order pager, firstTab, secondTab, thirdTab. The three RadioButtons share a
   * type, so a mixed-up order at a call site compiles but wires the wrong tab.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager,
      RadioButton firstTab,
      RadioButton secondTab,
      RadioButton thirdTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller attaches the root view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * view must be the root of a tree inflated from R.layout.activity_main.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
