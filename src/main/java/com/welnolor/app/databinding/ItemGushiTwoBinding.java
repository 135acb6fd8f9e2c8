/*
 * Gives typed access to the item_gushi_two layout, which holds two parallel cards of seven views
 * each. Fields ending in 1 belong to the first card and fields ending in 2 to the second. Callers
 * get an instance from inflate, which builds a new view tree, or from bind, which wraps an
 * existing one. Both look up the concrete class through the default binding component and the
 * layout id. The constructor only stores the views it is given; locating them in the tree is the
 * subclass's job.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ItemGushiTwoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardOne;

  @NonNull
  public final FrameLayout cardOneCover;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView priceBadge1;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView memoText1;

  @NonNull
  public final TextView chapterText1;

  @NonNull
  public final LinearLayout cardTwo;

  @NonNull
  public final FrameLayout cardTwoCover;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView priceBadge2;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView memoText2;

  @NonNull
  public final TextView chapterText2;

  /**
   * _localFieldCount goes straight to the base class, which sizes its table of observed fields
   * from it; each view argument is stored in the field of the same name, in declaration order.
   */
  public ItemGushiTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardOne,
      FrameLayout cardOneCover,
      ImageView icon1,
      ImageView priceBadge1,
      TextView titleText1,
      TextView memoText1,
      TextView chapterText1,
      LinearLayout cardTwo,
      FrameLayout cardTwoCover,
      ImageView icon2,
      ImageView priceBadge2,
      TextView titleText2,
      TextView memoText2,
      TextView chapterText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOne = cardOne;
    this.cardOneCover = cardOneCover;
    this.icon1 = icon1;
    this.priceBadge1 = priceBadge1;
    this.titleText1 = titleText1;
    this.memoText1 = memoText1;
    this.chapterText1 = chapterText1;
    this.cardTwo = cardTwo;
    this.cardTwoCover = cardTwoCover;
    this.icon2 = icon2;
    this.priceBadge2 = priceBadge2;
    this.titleText2 = titleText2;
    this.memoText2 = memoText2;
    this.chapterText2 = chapterText2;
  }

  @NonNull
  public static ItemGushiTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.item_gushi_two and returns the binding made for it; with attachToRoot true
    // and a non-null root, the new view is also added to root.
    return ViewDataBinding.<ItemGushiTwoBinding>inflateInternal(inflater, R.layout.item_gushi_two, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGushiTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Because root is null, layout_ attributes on the layout's outermost view are not resolved
    // against a parent, so the caller must supply layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  public static ItemGushiTwoBinding bind(@NonNull View view) {
    // The view must be the outermost view of an item_gushi_two layout; the binding the library
    // returns for it is cast to this type.
    return (ItemGushiTwoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gushi_two);
  }
}
