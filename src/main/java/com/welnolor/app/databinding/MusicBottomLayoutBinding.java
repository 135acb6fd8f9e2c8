/*
 * Gives typed access to the views of the music_bottom_layout bar, and creates a binding by
 * inflating that layout or by attaching to an existing view. The bar has four groups: a list
 * group; a download group with an icon and a ProgressBar; a timer group with an icon and a text
 * view; and a like group with an icon. The subclass supplies these nine views in parameter order.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class MusicBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final LinearLayout layoutTimer;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final ImageView ivLike;

  /**
   * Stores the nine views in the order given. The subclass passes them from array slots 1 to 9 in
   * this same order, so a new or moved view must be changed in both classes.
   */
  public MusicBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutList,
      LinearLayout layoutDownload,
      ImageView ivDownload,
      ProgressBar progressDownload,
      LinearLayout layoutTimer,
      ImageView ivTimer,
      TextView tvTimer,
      LinearLayout layoutLike,
      ImageView ivLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutList = layoutList;
    this.layoutDownload = layoutDownload;
    this.ivDownload = ivDownload;
    this.progressDownload = progressDownload;
    this.layoutTimer = layoutTimer;
    this.ivTimer = ivTimer;
    this.tvTimer = tvTimer;
    this.layoutLike = layoutLike;
    this.ivLike = ivLike;
  }

  @NonNull
  public static MusicBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates music_bottom_layout with the default binding component, attaching it to the parent
    // only when attachToRoot is true.
    return ViewDataBinding.<MusicBottomLayoutBinding>inflateInternal(inflater, R.layout.music_bottom_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false keep the inflated bar unattached.
    return inflate(inflater, null, false);
  }

  public static MusicBottomLayoutBinding bind(@NonNull View view) {
    // Calls the base bind with the music_bottom_layout id and casts the result to this type.
    return (MusicBottomLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.music_bottom_layout);
  }
}
