/*
 * Exposes the views of the activity_search layout as final fields: a search EditText, a cancel
 * label, two XRecyclerView lists and an empty-state LinearLayout. The inflate and bind factories
 * hand the layout id to the data binding library, which builds the concrete subclass and passes
 * the views into this constructor.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView cancelText;

  /**
   * historyList and resultList share a type, so only constructor order distinguishes them.
   */
  @NonNull
  public final XRecyclerView historyList;

  @NonNull
  public final XRecyclerView resultList;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * The parameter order must match the subclass's slot order, 1 to 5. Swapping the two
   * XRecyclerView parameters still compiles but exchanges the lists.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput,
      TextView cancelText,
      XRecyclerView historyList,
      XRecyclerView resultList,
      LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.cancelText = cancelText;
    this.historyList = historyList;
    this.resultList = resultList;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_search with the default component; the parent and attach flag pass through
    // unchanged.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach; the caller places the view later.
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // Reuses or creates the binding for an existing view; the cast assumes activity_search.
    return (ActivitySearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search);
  }
}
