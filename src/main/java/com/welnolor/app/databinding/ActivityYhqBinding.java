/*
 * Declares the typed handle for the activity_yhq layout, whose only named view is a RecyclerView,
 * plus static methods that inflate the layout or bind an existing view tree. The concrete class
 * supplies the RecyclerView from its bindings array when constructed.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.app.R;

public abstract class ActivityYhqBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ActivityYhqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    // The base class stores the component and root before the RecyclerView field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityYhqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_yhq with the default component; when attachToRoot is false the parent only
    // provides layout params.
    return ViewDataBinding.<ActivityYhqBinding>inflateInternal(inflater, R.layout.activity_yhq, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYhqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityYhqBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_yhq instead of inflating a new one.
    return (ActivityYhqBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_yhq);
  }
}
