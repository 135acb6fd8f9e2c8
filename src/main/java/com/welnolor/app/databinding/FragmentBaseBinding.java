/*
 * Declares typed handles for the fragment_base layout: a content container, a loading panel with
 * its image, an error panel, and an empty panel with its text, plus static methods that inflate
 * the layout or bind an existing tree. The concrete class fills all six fields from its bindings
 * array at construction, and the root itself comes through the base class.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

/**
 * Every field is final and non-null, so all six views must exist in the layout or construction
 * fails.
 */
public abstract class FragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  public FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container,
      LinearLayout loadingLayout,
      ImageView loadingImage,
      LinearLayout errorLayout,
      LinearLayout emptyLayout,
      TextView emptyText) {
    // The base class stores the component and root first; the six views are then assigned once in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.loadingLayout = loadingLayout;
    this.loadingImage = loadingImage;
    this.errorLayout = errorLayout;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_base with the default component; attachToRoot decides whether the result
    // is added to the parent.
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_base, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static FragmentBaseBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_base; the result is cast to this type.
    return (FragmentBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_base);
  }
}
