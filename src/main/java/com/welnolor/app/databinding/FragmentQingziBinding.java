/*
 * Binds the fragment_qingzi layout and exposes an image view and a list view as final fields for
 * direct use. Instances come from the static inflate and bind methods, which hand this layout's id
 * and the default binding component to the data-binding runtime. The constructor just stores what
 * it receives.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;

public abstract class FragmentQingziBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final XRecyclerView recyclerView;

  public FragmentQingziBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentQingziBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentQingziBinding>inflateInternal(inflater, R.layout.fragment_qingzi, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQingziBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, leaving the caller to place
    // the root.
    return inflate(inflater, null, false);
  }

  public static FragmentQingziBinding bind(@NonNull View view) {
    return (FragmentQingziBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_qingzi);
  }
}
