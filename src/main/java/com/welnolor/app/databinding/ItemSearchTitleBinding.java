/*
 * Gives typed access to the tvTitle text view of the item_search_title layout, and creates a
 * binding by inflating that layout or by attaching to an already inflated view.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ItemSearchTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the one located text view. The local field count is how many observable fields the base
   * class watches.
   */
  public ItemSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_search_title with the default binding component and attaches it to the parent
    // only when attachToRoot is true.
    return ViewDataBinding.<ItemSearchTitleBinding>inflateInternal(inflater, R.layout.item_search_title, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the new root unattached.
    return inflate(inflater, null, false);
  }

  public static ItemSearchTitleBinding bind(@NonNull View view) {
    return (ItemSearchTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_title);
  }
}
