/*
 * Declares typed handles for the fragment_download layout: a play-all row, an edit button, a
 * swipeable list, and an edit bar holding a check-all row, a CheckBox, a count label and a delete
 * button. Static methods inflate the layout or bind an existing tree. The concrete class fills all
 * eight fields from its bindings array when constructed, and the root comes through the base
 * class.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * All eight fields are final and non-null, set once in the constructor.
 */
public abstract class FragmentDownloadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final TextView editButton;

  /**
   * The list is a SwipeRecyclerView, not a plain RecyclerView, so callers may use its swipe APIs.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final LinearLayout editBar;

  @NonNull
  public final LinearLayout checkAllLabel;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkedNumber;

  @NonNull
  public final TextView deleteAll;

  public FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout playAll,
      TextView editButton,
      SwipeRecyclerView recyclerView,
      LinearLayout editBar,
      LinearLayout checkAllLabel,
      CheckBox checkBox,
      TextView checkedNumber,
      TextView deleteAll) {
    // The base class records the component and root before the views are stored in parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.playAll = playAll;
    this.editButton = editButton;
    this.recyclerView = recyclerView;
    this.editBar = editBar;
    this.checkAllLabel = checkAllLabel;
    this.checkBox = checkBox;
    this.checkedNumber = checkedNumber;
    this.deleteAll = deleteAll;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the parent only supplies layout params.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static FragmentDownloadBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_download.
    return (FragmentDownloadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_download);
  }
}
