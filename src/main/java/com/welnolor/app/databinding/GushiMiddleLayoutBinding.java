/*
 * Binds the gushi_middle_layout layout and keeps its four text views as final fields, so callers
 * can use them without findViewById. The constructor only stores the views handed in. The static
 * inflate and bind methods create or attach an instance through the data-binding runtime, using
 * this layout id and the default binding component.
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

import com.welnolor.app.R;

public abstract class GushiMiddleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView sideGushi;

  @NonNull
  public final TextView sideSleep;

  @NonNull
  public final TextView sideWake;

  @NonNull
  public final TextView sideZuixin;

  /**
   * Parameter order matches slots 1 to 4 in the subclass, so reordering the four TextView
   * parameters would compile but assign the wrong views.
   */
  public GushiMiddleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sideGushi,
      TextView sideSleep,
      TextView sideWake,
      TextView sideZuixin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sideGushi = sideGushi;
    this.sideSleep = sideSleep;
    this.sideWake = sideWake;
    this.sideZuixin = sideZuixin;
  }

  @NonNull
  public static GushiMiddleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<GushiMiddleLayoutBinding>inflateInternal(inflater, R.layout.gushi_middle_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GushiMiddleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GushiMiddleLayoutBinding bind(@NonNull View view) {
    return (GushiMiddleLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.gushi_middle_layout);
  }
}
