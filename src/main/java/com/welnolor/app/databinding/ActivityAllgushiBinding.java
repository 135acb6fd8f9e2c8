/*
 * Holds the single XRecyclerView of one layout as a public final field, set once from the view a
 * subclass passes to the constructor.
 */
package com.welnolor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;

public abstract class ActivityAllgushiBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerView;

  public ActivityAllgushiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
