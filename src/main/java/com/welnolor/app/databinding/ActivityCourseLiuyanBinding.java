/*
 * Holds an XRecyclerView, an EditText and a TextView of one layout as public final fields, each
 * set once from the matching constructor argument.
 */
package com.welnolor.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;

public abstract class ActivityCourseLiuyanBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  /**
   * Arguments after _localFieldCount must follow field order: the recycler view, then the edit
   * text, then the text view.
   */
  public ActivityCourseLiuyanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerView, EditText editText, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.editText = editText;
    this.textView = textView;
  }
}
