/*
 * Gives direct, typed access to the 23 views in the fragment_wode layout that carry ids, so code
 * using the screen needs no lookups. The constructor stores each view it receives in the same
 * order as its parameters. The static inflate and bind methods get a filled instance from the
 * data-binding runtime, using this layout id and the default binding component.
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

public abstract class FragmentWodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hdUserIcon;

  /**
   * Container with id layout_logged_in, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutLoggedIn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvBabyBirth;

  @NonNull
  public final ImageView ivBabySex;

  /**
   * Unlike layoutLoggedIn, which is a LinearLayout, this field is a single TextView.
   */
  @NonNull
  public final TextView layoutLoggedOut;

  @NonNull
  public final ImageView ivAccountSetting;

  @NonNull
  public final ImageView playBar;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvFall;

  @NonNull
  public final TextView tvBaby;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView btnLogout;

  /**
   * Parameter order is a contract with the subclass constructor, which passes views by slot number
   * 1 to 23. Swapping two TextView parameters would still compile but would silently put the wrong
   * views in the fields.
   */
  public FragmentWodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hdUserIcon,
      LinearLayout layoutLoggedIn,
      TextView tvName,
      TextView tvId,
      TextView tvBabyBirth,
      ImageView ivBabySex,
      TextView layoutLoggedOut,
      ImageView ivAccountSetting,
      ImageView playBar,
      TextView tvCoupon,
      TextView tvCouponCount,
      TextView tvDownload,
      TextView tvDownloadCount,
      TextView tvFavorite,
      TextView tvLikeCount,
      TextView tvCoins,
      TextView tvBalance,
      TextView tvOrder,
      TextView tvOrderCount,
      TextView tvFall,
      TextView tvBaby,
      TextView tvHelp,
      TextView btnLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments only copy references; no view is changed during construction.
    this.hdUserIcon = hdUserIcon;
    this.layoutLoggedIn = layoutLoggedIn;
    this.tvName = tvName;
    this.tvId = tvId;
    this.tvBabyBirth = tvBabyBirth;
    this.ivBabySex = ivBabySex;
    this.layoutLoggedOut = layoutLoggedOut;
    this.ivAccountSetting = ivAccountSetting;
    this.playBar = playBar;
    this.tvCoupon = tvCoupon;
    this.tvCouponCount = tvCouponCount;
    this.tvDownload = tvDownload;
    this.tvDownloadCount = tvDownloadCount;
    this.tvFavorite = tvFavorite;
    this.tvLikeCount = tvLikeCount;
    this.tvCoins = tvCoins;
    this.tvBalance = tvBalance;
    this.tvOrder = tvOrder;
    this.tvOrderCount = tvOrderCount;
    this.tvFall = tvFall;
    this.tvBaby = tvBaby;
    this.tvHelp = tvHelp;
    this.btnLogout = btnLogout;
  }

  @NonNull
  public static FragmentWodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWodeBinding>inflateInternal(inflater, R.layout.fragment_wode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and attachToRoot false, so the returned root is not attached to
    // any view group.
    return inflate(inflater, null, false);
  }

  public static FragmentWodeBinding bind(@NonNull View view) {
    // Relies on the runtime to return the binding for a view inflated from fragment_wode; the cast
    // fails for a binding of another type.
    return (FragmentWodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wode);
  }
}
