/*
 * Declares the two views of the activity_movice_nonet layout, a NiceVideoPlayer and a back
 * ImageView, as final fields that callers reach after inflating or binding that layout. The static
 * factories hand the layout id to the data binding library, which builds the concrete subclass and
 * passes those views into this constructor.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public abstract class ActivityMoviceNonetBinding extends ViewDataBinding {
  @NonNull
  public final NiceVideoPlayer videoPlayer;

  @NonNull
  public final ImageView ivBack;

  public ActivityMoviceNonetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceVideoPlayer videoPlayer, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivityMoviceNonetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default DataBindingComponent and returns the result typed as this class.
    return ViewDataBinding.<ActivityMoviceNonetBinding>inflateInternal(inflater, R.layout.activity_movice_nonet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoviceNonetBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach, so the root element's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityMoviceNonetBinding bind(@NonNull View view) {
    // Wraps an already inflated view. The cast assumes that view came from activity_movice_nonet.
    return (ActivityMoviceNonetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_movice_nonet);
  }
}
