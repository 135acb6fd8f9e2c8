/*
 * Holds six views of the item_gushi_one layout: the card LinearLayout, two ImageViews and three
 * TextViews. Static inflate and bind create the matching binding through the default component.
 * The constructor only stores the views it receives.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ItemGushiOneBinding extends ViewDataBinding {
  /**
   * card is also the layout's root view, since the subclass fills it from slot 0.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView priceBadge;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final TextView chapterText;

  public ItemGushiOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout card,
      ImageView bannerImage,
      TextView titleText,
      ImageView priceBadge,
      TextView memoText,
      TextView chapterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.priceBadge = priceBadge;
    this.memoText = memoText;
    this.chapterText = chapterText;
  }

  @NonNull
  public static ItemGushiOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, it only borrows root's
    // layout parameters.
    return ViewDataBinding.<ItemGushiOneBinding>inflateInternal(inflater, R.layout.item_gushi_one, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGushiOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ItemGushiOneBinding bind(@NonNull View view) {
    // Binds a view inflated earlier, and the cast fits only item_gushi_one.
    return (ItemGushiOneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gushi_one);
  }
}
