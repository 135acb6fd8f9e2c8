/*
 * Creates a binding for the not_content_footer layout by inflating it or by attaching to an
 * existing view. It keeps no child views, so only getRoot() is available.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class NotContentFooterBinding extends ViewDataBinding {
  /**
   * Only the component, root and observed-field count are passed on, since there are no views to
   * store.
   */
  public NotContentFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NotContentFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<NotContentFooterBinding>inflateInternal(inflater, R.layout.not_content_footer, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotContentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the footer root without attaching it to a parent.
    return inflate(inflater, null, false);
  }

  public static NotContentFooterBinding bind(@NonNull View view) {
    return (NotContentFooterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.not_content_footer);
  }
}
