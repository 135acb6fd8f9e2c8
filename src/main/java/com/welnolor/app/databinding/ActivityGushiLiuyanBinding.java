/*
 * Keeps a recycler view, an edit text and a text view from one layout as public final fields, each
 * assigned once in the constructor.
 */
package com.welnolor.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;

public abstract class ActivityGushiLiuyanBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  /**
   * Views follow the three ViewDataBinding arguments in field order: recycler view, edit text,
   * text view.
   */
  public ActivityGushiLiuyanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerView, EditText editText, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.editText = editText;
    this.textView = textView;
  }
}
