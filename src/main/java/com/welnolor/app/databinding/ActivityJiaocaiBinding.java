/*
 * Declares the binding for the activity_jiaocai layout, which exposes its WebView, along with
 * factory methods that inflate that layout or bind to an already inflated tree.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ActivityJiaocaiBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The constructor only stores the WebView handed over by a subclass, which finds it in the
   * inflated tree.
   */
  public ActivityJiaocaiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * With attachToRoot true the inflated views are added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityJiaocaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityJiaocaiBinding>inflateInternal(inflater, R.layout.activity_jiaocai, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given and nothing is attached, so the caller places the returned root view
   * itself.
   */
  @NonNull
  public static ActivityJiaocaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * view must be the root of a tree inflated from R.layout.activity_jiaocai.
   */
  public static ActivityJiaocaiBinding bind(@NonNull View view) {
    return (ActivityJiaocaiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_jiaocai);
  }
}
