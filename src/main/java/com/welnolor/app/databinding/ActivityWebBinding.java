/*
 * Declares typed handles for the web page layout, a LinearLayout root, a SwipeRefreshLayout and a
 * ProgressWebView, together with the static entry points that inflate or bind that layout. The
 * concrete class fills the three fields from its bindings array, so callers go through inflate or
 * bind instead of the constructor.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnolor.app.R;
import com.welnolor.app.view.ProgressWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ProgressWebView webView;

  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout,
      SwipeRefreshLayout refreshLayout,
      ProgressWebView webView) {
    // The base class records the component and root first; the views are then stored once and
    // never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only supplies layout
    // params.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a window
    // or container.
    return inflate(inflater, null, false);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_web instead of inflating a new one.
    return (ActivityWebBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web);
  }
}
