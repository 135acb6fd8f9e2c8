/*
 * Gives typed access to the title text view and icon of the item_qinzi_title layout, and creates a
 * binding either by inflating that layout or by attaching to a view already inflated from it. The
 * concrete subclass finds the views and handles rebinding.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ItemQinziTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  /**
   * Keeps the two views the subclass located. The local field count tells the base class how many
   * observable fields it watches.
   */
  public ItemQinziTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
  }

  @NonNull
  public static ItemQinziTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemQinziTitleBinding>inflateInternal(inflater, R.layout.item_qinzi_title, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQinziTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached and the caller must add
    // it to a parent itself.
    return inflate(inflater, null, false);
  }

  public static ItemQinziTitleBinding bind(@NonNull View view) {
    return (ItemQinziTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_qinzi_title);
  }
}
