/*
 * Holds sixteen views of one layout as public final fields: five ImageViews, three TextViews, two
 * RelativeLayouts, five LinearLayouts and one FrameLayout. A subclass passes every view to the
 * constructor. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and stores each view once, so the fields never change afterwards.
 */
package com.welnolor.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  /**
   * In ActivityBaseBindingImpl this field receives slot 0, the root of the layout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Parameters come in a fixed order that subclasses must match. Swapping two views of the same
   * type would still compile, but it would bind the wrong view to a field.
   */
  public ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImageView, TextView firstTextView, RelativeLayout firstRelativeLayout,
      ImageView secondImageView, ImageView thirdImageView, LinearLayout firstLinearLayout,
      LinearLayout secondLinearLayout, LinearLayout thirdLinearLayout,
      LinearLayout fourthLinearLayout, ImageView fourthImageView, TextView secondTextView,
      RelativeLayout secondRelativeLayout, LinearLayout fifthLinearLayout,
      FrameLayout frameLayout, ImageView fifthImageView, TextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fourthImageView = fourthImageView;
    this.secondTextView = secondTextView;
    this.secondRelativeLayout = secondRelativeLayout;
    this.fifthLinearLayout = fifthLinearLayout;
    this.frameLayout = frameLayout;
    this.fifthImageView = fifthImageView;
    this.thirdTextView = thirdTextView;
  }
}
