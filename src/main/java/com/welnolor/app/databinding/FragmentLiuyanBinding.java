/*
 * Binds the fragment_liuyan layout and exposes its list and an empty-state text view as final
 * fields. The constructor only stores the views it is given. The static inflate and bind methods
 * get a filled instance through the runtime, using this layout id and the default binding
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.app.R;

public abstract class FragmentLiuyanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  public FragmentLiuyanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static FragmentLiuyanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLiuyanBinding>inflateInternal(inflater, R.layout.fragment_liuyan, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiuyanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  public static FragmentLiuyanBinding bind(@NonNull View view) {
    // Casts the runtime's result to this type, relying on the view having come from
    // fragment_liuyan.
    return (FragmentLiuyanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_liuyan);
  }
}
