/*
 * Holds the views of the activity_music_play layout, from the rotating cover and playback SeekBar
 * to the transport buttons, plus a nested MusicBottomLayoutBinding for an included bottom section.
 * Callers obtain it through inflate or bind, which let the data binding library pick the concrete
 * subclass. That subclass passes each view into the constructor in parameter order.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.welnolor.app.view.RotateImageView;

public abstract class ActivityMusicPlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RotateImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final LinearLayout layoutCacheHint;

  @NonNull
  public final TextView tvCacheHint;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final ImageView btnPre;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnNext;

  /**
   * A child binding rather than a view. Its own views are reached through it, and the subclasses
   * drive its rebinds together with this one's.
   */
  @NonNull
  public final MusicBottomLayoutBinding layoutBottom;

  /**
   * Subclasses pass array slots 0 to 14 in exactly this parameter order. Reordering two parameters
   * of the same type, such as the TextViews, still compiles but silently swaps the fields.
   */
  public ActivityMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot,
      RotateImageView ivCover,
      TextView tvTitle,
      TextView tvCurrentTime,
      SeekBar seekBar,
      TextView tvTotalTime,
      LinearLayout layoutCacheHint,
      TextView tvCacheHint,
      LinearLayout layoutDesc,
      LinearLayout layoutComment,
      TextView tvCommentCount,
      ImageView btnPre,
      ImageView btnPlay,
      ImageView btnNext,
      MusicBottomLayoutBinding layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvCurrentTime = tvCurrentTime;
    this.seekBar = seekBar;
    this.tvTotalTime = tvTotalTime;
    this.layoutCacheHint = layoutCacheHint;
    this.tvCacheHint = tvCacheHint;
    this.layoutDesc = layoutDesc;
    this.layoutComment = layoutComment;
    this.tvCommentCount = tvCommentCount;
    this.btnPre = btnPre;
    this.btnPlay = btnPlay;
    this.btnNext = btnNext;
    this.layoutBottom = layoutBottom;
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Looks up the binding for R.layout.activity_music_play using the library's default component.
    return ViewDataBinding.<ActivityMusicPlayBinding>inflateInternal(inflater, R.layout.activity_music_play, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching the view to the caller.
    return inflate(inflater, null, false);
  }

  public static ActivityMusicPlayBinding bind(@NonNull View view) {
    // Reuses or creates a binding for an already inflated view. The cast assumes the view belongs
    // to activity_music_play.
    return (ActivityMusicPlayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_music_play);
  }
}
