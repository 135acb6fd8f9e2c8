/*
 * Exposes the title and subtitle TextViews and the icon LinearLayout of the item_gushi_title
 * layout. The binding is created through static inflate and bind methods that use the default
 * component. A subclass locates the views and passes them to the constructor, which keeps them in
 * final fields.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ItemGushiTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout iconLayout;

  public ItemGushiTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      TextView subtitleText,
      LinearLayout iconLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconLayout = iconLayout;
  }

  @NonNull
  public static ItemGushiTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the subclass that matches item_gushi_title, with all three view fields set.
    return ViewDataBinding.<ItemGushiTitleBinding>inflateInternal(inflater, R.layout.item_gushi_title, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGushiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view unattached, with no parent.
    return inflate(inflater, null, false);
  }

  public static ItemGushiTitleBinding bind(@NonNull View view) {
    // For a view inflated earlier; the cast fits only a view of item_gushi_title.
    return (ItemGushiTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gushi_title);
  }
}
