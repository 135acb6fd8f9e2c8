/*
 * Declares typed handles for the fragment_gushi layout: two panels with icons, a title text and an
 * XRecyclerView, plus static methods that inflate the layout or bind an existing tree. The
 * concrete class fills all six fields from its bindings array at construction, and the root comes
 * through the base class.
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

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;

/**
 * All six view fields are final and non-null, so each must be present when the binding is built.
 */
public abstract class FragmentGushiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final ImageView firstIcon;

  public FragmentGushiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout secondPanel,
      TextView titleText,
      ImageView secondIcon,
      XRecyclerView recyclerView,
      LinearLayout firstPanel,
      ImageView firstIcon) {
    // The base class records the component and root before the views are assigned in parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.secondPanel = secondPanel;
    this.titleText = titleText;
    this.secondIcon = secondIcon;
    this.recyclerView = recyclerView;
    this.firstPanel = firstPanel;
    this.firstIcon = firstIcon;
  }

  @NonNull
  public static FragmentGushiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to the
    // parent.
    return ViewDataBinding.<FragmentGushiBinding>inflateInternal(inflater, R.layout.fragment_gushi, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGushiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static FragmentGushiBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_gushi; the result is cast to this type.
    return (FragmentGushiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gushi);
  }
}
