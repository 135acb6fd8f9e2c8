/*
 * Gives typed access to eleven views of the item_qinzi_one layout: an outer container, a cover
 * image, title and memo texts, and two LinearLayout groups with their text views. inflate builds a
 * new tree and bind wraps an existing root; both resolve the concrete class by layout id through
 * the default component. The constructor only stores the views it is handed, and the fields are
 * final, so they cannot be replaced later.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ItemQinziOneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  /**
   * The view arguments are stored in the same order as the fields; _localFieldCount goes to the
   * base class, which sizes its observed-field table from it.
   */
  public ItemQinziOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout,
      ImageView coverImage,
      TextView titleText,
      TextView memoText,
      LinearLayout newsLayout,
      TextView playCountText,
      TextView commentCountText,
      LinearLayout courseLayout,
      TextView chapterText,
      TextView timeText,
      TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.memoText = memoText;
    this.newsLayout = newsLayout;
    this.playCountText = playCountText;
    this.commentCountText = commentCountText;
    this.courseLayout = courseLayout;
    this.chapterText = chapterText;
    this.timeText = timeText;
    this.priceText = priceText;
  }

  @NonNull
  public static ItemQinziOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemQinziOneBinding>inflateInternal(inflater, R.layout.item_qinzi_one, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQinziOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and no attaching, layout params on the outermost view are not resolved, so
    // the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  public static ItemQinziOneBinding bind(@NonNull View view) {
    // The view must be the root of an item_qinzi_one layout; the result is cast to this type.
    return (ItemQinziOneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_qinzi_one);
  }
}
