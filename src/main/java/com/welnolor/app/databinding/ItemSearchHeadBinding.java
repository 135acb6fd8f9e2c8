/*
 * Gives typed access to the search header's container layout, icon and RecyclerView, and creates a
 * binding by inflating item_search_head or by attaching to a view already inflated from it. The
 * concrete subclass supplies the located views.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.app.R;

public abstract class ItemSearchHeadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The three views are stored exactly as given. The subclass passes them from array slots 1 to 3
   * in this parameter order, so adding or reordering a view means changing both classes.
   */
  public ItemSearchHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      ImageView icon,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemSearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_search_head under the given parent, attaching it only when attachToRoot is
    // true, and uses the default binding component.
    return ViewDataBinding.<ItemSearchHeadBinding>inflateInternal(inflater, R.layout.item_search_head, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  public static ItemSearchHeadBinding bind(@NonNull View view) {
    return (ItemSearchHeadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_head);
  }
}
