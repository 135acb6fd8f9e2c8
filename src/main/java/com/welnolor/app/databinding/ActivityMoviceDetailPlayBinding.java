/*
 * Declares the binding for the activity_movice_detail_play layout, which holds a NiceVideoPlayer,
 * a TabLayout with a ViewPager, list RecyclerViews and loading, error and empty panels. The
 * constructor receives 28 views and stores each under two fields, giving 56 fields in pairs so the
 * screen can use either name. Both names of a pair refer to one object, so visibility, text or a
 * listener set through one is what the other shows. Factories inflate the layout or bind to a tree
 * inflated elsewhere.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welnolor.app.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public abstract class ActivityMoviceDetailPlayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlActivityMoviceDetailPlayContent;

  /**
   * Same RelativeLayout as rlActivityMoviceDetailPlayContent; showing or hiding either name
   * changes both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppBarLayout abStoryDetailFragmentTrip;

  /**
   * Same AppBarLayout as abStoryDetailFragmentTrip.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NiceVideoPlayer jzvd;

  /**
   * Same NiceVideoPlayer instance as jzvd, so a call through either name acts on one player.
   */
  @NonNull
  public final NiceVideoPlayer videoPlayer;

  @NonNull
  public final TextView tvMovicDetailPlayTitle;

  /**
   * Same TextView as tvMovicDetailPlayTitle.
   */
  @NonNull
  public final TextView courseTitleTv;

  @NonNull
  public final TextView tvMovicDetailPlayName;

  /**
   * Same TextView as tvMovicDetailPlayName.
   */
  @NonNull
  public final TextView playTitleTv;

  @NonNull
  public final TextView tvMovicDetailPlayPv;

  /**
   * Same TextView as tvMovicDetailPlayPv.
   */
  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final TextView tvMovicDetailPlayFinishedCount;

  /**
   * Same TextView as tvMovicDetailPlayFinishedCount, so text written through either name replaces
   * the other's.
   */
  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView tvMovicDetailPlayFinished;

  /**
   * Same TextView as tvMovicDetailPlayFinished.
   */
  @NonNull
  public final TextView chapterCountTv;

  @NonNull
  public final ImageView ivMoviceDetailPlayDianzan;

  /**
   * Same ImageView as ivMoviceDetailPlayDianzan.
   */
  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView tvMovicDetailPlayLiuyan;

  /**
   * Same TextView as tvMovicDetailPlayLiuyan, so one click listener serves both names.
   */
  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final ImageView ivMovicDetailPlayShare;

  /**
   * Same ImageView as ivMovicDetailPlayShare, so a click listener set through one name replaces
   * the one set through the other.
   */
  @NonNull
  public final ImageView moreListBtn;

  @NonNull
  public final TextView tvMovicDetailPlayWangongcan;

  /**
   * Same TextView as tvMovicDetailPlayWangongcan.
   */
  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final LinearLayout rlMovicDetailPlayMenu;

  /**
   * Same LinearLayout as rlMovicDetailPlayMenu.
   */
  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final RecyclerView rvMovicDetailPlayVideoList;

  /**
   * Same RecyclerView as rvMovicDetailPlayVideoList, so an adapter set through either name
   * replaces it for both.
   */
  @NonNull
  public final RecyclerView playListRecyclerView;

  @NonNull
  public final TabLayout vpTab;

  /**
   * Same TabLayout as vpTab.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vpMovicDetailPlayMusicTab;

  /**
   * Same ViewPager as vpMovicDetailPlayMusicTab.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout flActivityMoviceDetailPlayContent;

  /**
   * Same FrameLayout as flActivityMoviceDetailPlayContent.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView ivMovicDetailPlayNav;

  /**
   * Same ImageView as ivMovicDetailPlayNav.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout rlPaniceMovicDetailPlay;

  /**
   * Same LinearLayout as rlPaniceMovicDetailPlay.
   */
  @NonNull
  public final LinearLayout bottomBuyLayout;

  @NonNull
  public final TextView tvMoviceDetailPlayBuy;

  /**
   * Same TextView as tvMoviceDetailPlayBuy.
   */
  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final LinearLayout llActivityMoviceDetailPlayMusic;

  /**
   * Same LinearLayout as llActivityMoviceDetailPlayMusic.
   */
  @NonNull
  public final LinearLayout playListPanel;

  @NonNull
  public final TextView tvMovicDetailPlayMusicTitle;

  /**
   * Same TextView as tvMovicDetailPlayMusicTitle, so a click listener on closeListBtn is the
   * listener of that view.
   */
  @NonNull
  public final TextView closeListBtn;

  @NonNull
  public final RecyclerView rvMovicDetailPlayVideoList2;

  /**
   * Same RecyclerView as rvMovicDetailPlayVideoList2, and a different view from
   * playListRecyclerView.
   */
  @NonNull
  public final RecyclerView verticalRecyclerView;

  @NonNull
  public final LinearLayout rlActivityMoviceDetailPlayLoading;

  /**
   * Same LinearLayout as rlActivityMoviceDetailPlayLoading.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView ivMovicDetailPlayLoading;

  /**
   * Same ImageView as ivMovicDetailPlayLoading.
   */
  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final LinearLayout rlActivityMoviceDetailPlayError;

  /**
   * Same LinearLayout as rlActivityMoviceDetailPlayError.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView btnItemRefresh;

  /**
   * Same TextView as btnItemRefresh.
   */
  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout srlActivityMoviceDetailPlayEmpty;

  /**
   * Same LinearLayout as srlActivityMoviceDetailPlayEmpty.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Each parameter feeds two fields, so adding or removing a view means changing two assignments
   * below. Parameters of one type, such as the TextViews, can be swapped by position without a
   * compile error.
   */
  public ActivityMoviceDetailPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlActivityMoviceDetailPlayContent,
      AppBarLayout abStoryDetailFragmentTrip,
      NiceVideoPlayer jzvd,
      TextView tvMovicDetailPlayTitle,
      TextView tvMovicDetailPlayName,
      TextView tvMovicDetailPlayPv,
      TextView tvMovicDetailPlayFinishedCount,
      TextView tvMovicDetailPlayFinished,
      ImageView ivMoviceDetailPlayDianzan,
      TextView tvMovicDetailPlayLiuyan,
      ImageView ivMovicDetailPlayShare,
      TextView tvMovicDetailPlayWangongcan,
      LinearLayout rlMovicDetailPlayMenu,
      RecyclerView rvMovicDetailPlayVideoList,
      TabLayout vpTab,
      ViewPager vpMovicDetailPlayMusicTab,
      FrameLayout flActivityMoviceDetailPlayContent,
      ImageView ivMovicDetailPlayNav,
      LinearLayout rlPaniceMovicDetailPlay,
      TextView tvMoviceDetailPlayBuy,
      LinearLayout llActivityMoviceDetailPlayMusic,
      TextView tvMovicDetailPlayMusicTitle,
      RecyclerView rvMovicDetailPlayVideoList2,
      LinearLayout rlActivityMoviceDetailPlayLoading,
      ImageView ivMovicDetailPlayLoading,
      LinearLayout rlActivityMoviceDetailPlayError,
      TextView btnItemRefresh,
      LinearLayout srlActivityMoviceDetailPlayEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlActivityMoviceDetailPlayContent = rlActivityMoviceDetailPlayContent;
    this.contentLayout = rlActivityMoviceDetailPlayContent;
    this.abStoryDetailFragmentTrip = abStoryDetailFragmentTrip;
    this.appBarLayout = abStoryDetailFragmentTrip;
    this.jzvd = jzvd;
    this.videoPlayer = jzvd;
    this.tvMovicDetailPlayTitle = tvMovicDetailPlayTitle;
    this.courseTitleTv = tvMovicDetailPlayTitle;
    this.tvMovicDetailPlayName = tvMovicDetailPlayName;
    this.playTitleTv = tvMovicDetailPlayName;
    this.tvMovicDetailPlayPv = tvMovicDetailPlayPv;
    this.playCountTv = tvMovicDetailPlayPv;
    this.tvMovicDetailPlayFinishedCount = tvMovicDetailPlayFinishedCount;
    this.commentCountTv = tvMovicDetailPlayFinishedCount;
    this.tvMovicDetailPlayFinished = tvMovicDetailPlayFinished;
    this.chapterCountTv = tvMovicDetailPlayFinished;
    this.ivMoviceDetailPlayDianzan = ivMoviceDetailPlayDianzan;
    this.likeIv = ivMoviceDetailPlayDianzan;
    this.tvMovicDetailPlayLiuyan = tvMovicDetailPlayLiuyan;
    this.commentBtn = tvMovicDetailPlayLiuyan;
    this.ivMovicDetailPlayShare = ivMovicDetailPlayShare;
    this.moreListBtn = ivMovicDetailPlayShare;
    this.tvMovicDetailPlayWangongcan = tvMovicDetailPlayWangongcan;
    this.rightBtn = tvMovicDetailPlayWangongcan;
    this.rlMovicDetailPlayMenu = rlMovicDetailPlayMenu;
    this.shareLayout = rlMovicDetailPlayMenu;
    this.rvMovicDetailPlayVideoList = rvMovicDetailPlayVideoList;
    this.playListRecyclerView = rvMovicDetailPlayVideoList;
    this.vpTab = vpTab;
    this.tabLayout = vpTab;
    this.vpMovicDetailPlayMusicTab = vpMovicDetailPlayMusicTab;
    this.viewPager = vpMovicDetailPlayMusicTab;
    this.flActivityMoviceDetailPlayContent = flActivityMoviceDetailPlayContent;
    this.titleBar = flActivityMoviceDetailPlayContent;
    this.ivMovicDetailPlayNav = ivMovicDetailPlayNav;
    this.backBtn = ivMovicDetailPlayNav;
    this.rlPaniceMovicDetailPlay = rlPaniceMovicDetailPlay;
    this.bottomBuyLayout = rlPaniceMovicDetailPlay;
    this.tvMoviceDetailPlayBuy = tvMoviceDetailPlayBuy;
    this.buyBtn = tvMoviceDetailPlayBuy;
    this.llActivityMoviceDetailPlayMusic = llActivityMoviceDetailPlayMusic;
    this.playListPanel = llActivityMoviceDetailPlayMusic;
    this.tvMovicDetailPlayMusicTitle = tvMovicDetailPlayMusicTitle;
    this.closeListBtn = tvMovicDetailPlayMusicTitle;
    this.rvMovicDetailPlayVideoList2 = rvMovicDetailPlayVideoList2;
    this.verticalRecyclerView = rvMovicDetailPlayVideoList2;
    this.rlActivityMoviceDetailPlayLoading = rlActivityMoviceDetailPlayLoading;
    this.loadingLayout = rlActivityMoviceDetailPlayLoading;
    this.ivMovicDetailPlayLoading = ivMovicDetailPlayLoading;
    this.loadingIv = ivMovicDetailPlayLoading;
    this.rlActivityMoviceDetailPlayError = rlActivityMoviceDetailPlayError;
    this.errorLayout = rlActivityMoviceDetailPlayError;
    this.btnItemRefresh = btnItemRefresh;
    this.retryBtn = btnItemRefresh;
    this.srlActivityMoviceDetailPlayEmpty = srlActivityMoviceDetailPlayEmpty;
    this.emptyLayout = srlActivityMoviceDetailPlayEmpty;
  }

  @NonNull
  public static ActivityMoviceDetailPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This inflates R.layout.activity_movice_detail_play with the default binding component, and
    // attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<ActivityMoviceDetailPlayBinding>inflateInternal(inflater, R.layout.activity_movice_detail_play, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoviceDetailPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds the root view.
    return inflate(inflater, null, false);
  }

  public static ActivityMoviceDetailPlayBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from R.layout.activity_movice_detail_play.
    return (ActivityMoviceDetailPlayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_movice_detail_play);
  }
}
