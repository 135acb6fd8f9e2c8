/*
 * Gives typed access to the fifteen views of the item_search_one search-result row, and creates a
 * binding by inflating that layout or by attaching to an existing view. The views include the row
 * layout itself, an icon, a title, a price tag image and a memo. There are two info groups: one
 * with a story count, the other with album, duration and play-count texts. There is also a price
 * button and a download group with a status icon and a CircularProgressBar. The subclass locates
 * all of them, so callers reach each view through these fields instead of looking it up.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.welnolor.app.view.CircularProgressBar;

public abstract class ItemSearchOneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView priceTag;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final LinearLayout albumInfoLayout;

  @NonNull
  public final TextView tvStoryCount;

  @NonNull
  public final LinearLayout trackInfoLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final Button tvPrice;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Assigns the fifteen views in parameter order. The subclass fills these parameters from array
   * slots 0 to 14 in the same order, so any change to the list has to be made in both places.
   */
  public ItemSearchOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout,
      ImageView ivIcon,
      TextView tvTitle,
      ImageView priceTag,
      TextView tvMemo,
      LinearLayout albumInfoLayout,
      TextView tvStoryCount,
      LinearLayout trackInfoLayout,
      TextView tvAlbum,
      TextView tvDuration,
      TextView tvPlayCount,
      Button tvPrice,
      LinearLayout downloadLayout,
      ImageView ivStatus,
      CircularProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.priceTag = priceTag;
    this.tvMemo = tvMemo;
    this.albumInfoLayout = albumInfoLayout;
    this.tvStoryCount = tvStoryCount;
    this.trackInfoLayout = trackInfoLayout;
    this.tvAlbum = tvAlbum;
    this.tvDuration = tvDuration;
    this.tvPlayCount = tvPlayCount;
    this.tvPrice = tvPrice;
    this.downloadLayout = downloadLayout;
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemSearchOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_search_one with the default binding component, attaching it to the given
    // parent only when attachToRoot is true.
    return ViewDataBinding.<ItemSearchOneBinding>inflateInternal(inflater, R.layout.item_search_one, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated row unattached, so the caller must place it.
    return inflate(inflater, null, false);
  }

  public static ItemSearchOneBinding bind(@NonNull View view) {
    // Reuses the base bind with the item_search_one layout id and casts the result to this type.
    return (ItemSearchOneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_one);
  }
}
