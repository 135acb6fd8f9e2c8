/*
 * Holds typed references to the views of the activity_detail layout, filled once by the
 * constructor so that screens read fields instead of looking views up. The constructor takes 28
 * distinct views and stores several of them under more than one field name, giving 42 fields. An
 * alias and its source are the same object, so a change made through one name shows through every
 * name. The static inflate methods create the layout and its binding together, while bind attaches
 * a binding to a view tree inflated elsewhere.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welnolor.app.R;
import com.welnolor.app.view.MyTabLayout;

/**
 * Album and course detail page. CourseDetailActivity and StoryDetailActivity read the same views
 * under different names, so several fields below are one view: payPriceText/bottomPrice,
 * payButton/favoriteButton (pay), tryListenButton/readButton (open the list tab),
 * contentLayout/contentView, loadingLayout/loadingView, payLayout/buyBar, emptyLayout/emptyView,
 * errorLayout/retryButton/errorView/readStatusText (retry), playingIcon/coverImage (last played),
 * posterButton/commentButton (poster), titleText/title, payTitleText/bottomTitle.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {
  /**
   * Every field is final and set only in the constructor, so the set of views and their aliases is
   * fixed for the life of the binding.
   */
  @NonNull
  public final TextView payPriceText;

  @NonNull
  public final TextView bottomPrice;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout backButton;

  /**
   * favoriteButton is this same Button, so text, enabled state and the click listener are shared
   * with payButton; setting a listener through either name replaces the other's.
   */
  @NonNull
  public final Button payButton;

  @NonNull
  public final Button favoriteButton;

  @NonNull
  public final TextView loadingText;

  /**
   * readButton is this RelativeLayout too, so a click listener set through one name replaces the
   * one set through the other.
   */
  @NonNull
  public final RelativeLayout tryListenButton;

  @NonNull
  public final RelativeLayout readButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final LinearLayout buyBar;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * errorLayout is stored under four names. A view keeps only one click listener, so a listener
   * set through retryButton replaces one set through errorView, errorLayout or readStatusText, and
   * the other way round.
   */
  @NonNull
  public final LinearLayout retryButton;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearLayout readStatusText;

  /**
   * An image loaded through coverImage replaces the one shown through playingIcon, because both
   * names refer to this ImageView.
   */
  @NonNull
  public final ImageView playingIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView shareButton;

  /**
   * commentButton is this LinearLayout as well, so its listener and visibility are shared with
   * posterButton.
   */
  @NonNull
  public final LinearLayout posterButton;

  @NonNull
  public final LinearLayout commentButton;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView payTitleText;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Callers must pass the views in exactly this parameter order. Two views of the same type
   * swapped by position still compile, but each is then wired to the wrong field. _localFieldCount
   * is passed to ViewDataBinding unchanged.
   */
  public ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView payPriceText,
      TextView priceText,
      AppBarLayout appBarLayout,
      LinearLayout backButton,
      Button payButton,
      TextView loadingText,
      RelativeLayout tryListenButton,
      CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout contentLayout,
      ImageView loadingImage,
      ImageView bannerImage,
      ImageView errorImage,
      LinearLayout loadingLayout,
      LinearLayout payLayout,
      LinearLayout emptyLayout,
      LinearLayout errorLayout,
      ImageView playingIcon,
      TextView emptyText,
      RelativeLayout titleBar,
      LinearLayout rightLayout,
      ImageView shareButton,
      LinearLayout posterButton,
      MyTabLayout tabLayout,
      TextView titleText,
      Toolbar toolbar,
      TextView payTitleText,
      TextView subtitleText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payPriceText = payPriceText;
    // Each alias is assigned straight after its source, from the same parameter. Removing a
    // parameter means removing or reassigning every alias that reads from it.
    this.bottomPrice = payPriceText;
    this.priceText = priceText;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.payButton = payButton;
    this.favoriteButton = payButton;
    this.loadingText = loadingText;
    this.tryListenButton = tryListenButton;
    this.readButton = tryListenButton;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.contentView = contentLayout;
    this.loadingImage = loadingImage;
    this.bannerImage = bannerImage;
    this.errorImage = errorImage;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingLayout;
    this.payLayout = payLayout;
    this.buyBar = payLayout;
    this.emptyLayout = emptyLayout;
    this.emptyView = emptyLayout;
    this.errorLayout = errorLayout;
    this.retryButton = errorLayout;
    this.errorView = errorLayout;
    this.readStatusText = errorLayout;
    this.playingIcon = playingIcon;
    this.coverImage = playingIcon;
    this.emptyText = emptyText;
    this.titleBar = titleBar;
    this.rightLayout = rightLayout;
    this.shareButton = shareButton;
    this.posterButton = posterButton;
    this.commentButton = posterButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.title = titleText;
    this.toolbar = toolbar;
    this.payTitleText = payTitleText;
    this.bottomTitle = payTitleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

  /**
   * This inflates R.layout.activity_detail with the default binding component. With attachToRoot
   * true the new views are added to root; with it false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * This passes no parent and does not attach, so no parent layout parameters apply and the caller
   * adds the root view itself.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This wraps views already inflated from R.layout.activity_detail, so view must be the root of
   * that layout.
   */
  public static ActivityDetailBinding bind(@NonNull View view) {
    return (ActivityDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_detail);
  }
}
