/*
 * Gives typed access to the single more_layout view of the item_search_more layout, and creates a
 * binding by inflating that layout or by attaching to a view already inflated from it.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ItemSearchMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout moreLayout;

  /**
   * Keeps the one located view. The local field count is how many observable fields the base class
   * tracks.
   */
  public ItemSearchMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout moreLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLayout = moreLayout;
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_search_more with the default binding component, attaching it to the parent
    // only when attachToRoot is true.
    return ViewDataBinding.<ItemSearchMoreBinding>inflateInternal(inflater, R.layout.item_search_more, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag mean the returned view is left detached.
    return inflate(inflater, null, false);
  }

  public static ItemSearchMoreBinding bind(@NonNull View view) {
    return (ItemSearchMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_more);
  }
}
