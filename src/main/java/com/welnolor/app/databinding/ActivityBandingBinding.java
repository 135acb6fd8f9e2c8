/*
 * Holds five views of one layout, three TextViews and two RelativeLayouts, as public final fields
 * that the constructor sets once from the views a subclass passes in.
 */
package com.welnolor.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBandingBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  /**
   * The views arrive in field order after the three ViewDataBinding arguments (_bindingComponent,
   * _root, _localFieldCount), so a subclass must pass them in exactly this sequence.
   */
  public ActivityBandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, RelativeLayout firstRelativeLayout, TextView secondTextView,
      TextView thirdTextView, RelativeLayout secondRelativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.secondRelativeLayout = secondRelativeLayout;
  }
}
