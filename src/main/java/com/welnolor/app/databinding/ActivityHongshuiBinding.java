/*
 * Holds the one XRecyclerView of a layout as a public final field, assigned once from the
 * constructor argument that follows the three ViewDataBinding arguments.
 */
package com.welnolor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;

public abstract class ActivityHongshuiBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerView;

  public ActivityHongshuiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
