/*
 * Declares the typed handle for the activity_zuixin layout, whose only named view is an
 * XRecyclerView, with static methods to inflate the layout or bind a view tree already built from
 * it. The concrete class supplies the XRecyclerView when constructed.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;

public abstract class ActivityZuixinBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerView;

  public ActivityZuixinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerView) {
    // The base class records the component and root before the list field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityZuixinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to the given
    // parent.
    return ViewDataBinding.<ActivityZuixinBinding>inflateInternal(inflater, R.layout.activity_zuixin, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZuixinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and layout params come from the layout file
    // alone.
    return inflate(inflater, null, false);
  }

  public static ActivityZuixinBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_zuixin.
    return (ActivityZuixinBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_zuixin);
  }
}
