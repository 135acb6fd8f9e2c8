/*
 * Gives typed references to the views of the activity_setting layout, so callers can use them
 * without looking each one up. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds thirteen child views by id and checks each one, and only then
 * calls the private constructor, so a binding exists only with every field filled. The first id
 * that cannot be found ends the search and its name goes into a NullPointerException. getRoot
 * returns the view bind was given, for placing on screen.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; each public field is a view found inside this
   * tree by findViewById.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingArrowQq;

  @NonNull
  public final ImageView ivSettingArrowQqGroup;

  @NonNull
  public final ImageView ivSettingArrowWx;

  @NonNull
  public final ImageView ivSettingQq;

  @NonNull
  public final ImageView ivSettingQqGroup;

  @NonNull
  public final ImageView ivSettingTermService;

  @NonNull
  public final ImageView ivSettingWx;

  @NonNull
  public final RelativeLayout rlSettingLogout;

  @NonNull
  public final RelativeLayout rlSettingQq;

  @NonNull
  public final RelativeLayout rlSettingQqGroup;

  @NonNull
  public final RelativeLayout rlSettingTermService;

  @NonNull
  public final RelativeLayout rlSettingWx;

  @NonNull
  public final ImageView settingBack;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingArrowQq, @NonNull ImageView ivSettingArrowQqGroup,
      @NonNull ImageView ivSettingArrowWx, @NonNull ImageView ivSettingQq,
      @NonNull ImageView ivSettingQqGroup, @NonNull ImageView ivSettingTermService,
      @NonNull ImageView ivSettingWx, @NonNull RelativeLayout rlSettingLogout,
      @NonNull RelativeLayout rlSettingQq, @NonNull RelativeLayout rlSettingQqGroup,
      @NonNull RelativeLayout rlSettingTermService, @NonNull RelativeLayout rlSettingWx,
      @NonNull ImageView settingBack) {
    this.rootView = rootView;
    this.ivSettingArrowQq = ivSettingArrowQq;
    this.ivSettingArrowQqGroup = ivSettingArrowQqGroup;
    this.ivSettingArrowWx = ivSettingArrowWx;
    this.ivSettingQq = ivSettingQq;
    this.ivSettingQqGroup = ivSettingQqGroup;
    this.ivSettingTermService = ivSettingTermService;
    this.ivSettingWx = ivSettingWx;
    this.rlSettingLogout = rlSettingLogout;
    this.rlSettingQq = rlSettingQq;
    this.rlSettingQqGroup = rlSettingQqGroup;
    this.rlSettingTermService = rlSettingTermService;
    this.rlSettingWx = rlSettingWx;
    this.settingBack = settingBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflater builds no LayoutParams for the root
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that fit it, and attachToRoot
    // is always false. With true, inflate would return parent instead of the layout's own root,
    // and bind would search the wrong view and cast it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. If both iv_setting_arrow_qq and
      // setting_back are absent, the message names iv_setting_arrow_qq, because the search stops
      // at the first null.
      id = R.id.iv_setting_arrow_qq;
      ImageView ivSettingArrowQq = rootView.findViewById(id);
      if (ivSettingArrowQq == null) {
        break missingId;
      }

      id = R.id.iv_setting_arrow_qqGroup;
      ImageView ivSettingArrowQqGroup = rootView.findViewById(id);
      if (ivSettingArrowQqGroup == null) {
        break missingId;
      }

      id = R.id.iv_setting_arrow_wx;
      ImageView ivSettingArrowWx = rootView.findViewById(id);
      if (ivSettingArrowWx == null) {
        break missingId;
      }

      id = R.id.iv_setting_qq;
      ImageView ivSettingQq = rootView.findViewById(id);
      if (ivSettingQq == null) {
        break missingId;
      }

      id = R.id.iv_setting_qqGroup;
      ImageView ivSettingQqGroup = rootView.findViewById(id);
      if (ivSettingQqGroup == null) {
        break missingId;
      }

      id = R.id.iv_setting_term_service;
      ImageView ivSettingTermService = rootView.findViewById(id);
      if (ivSettingTermService == null) {
        break missingId;
      }

      id = R.id.iv_setting_wx;
      ImageView ivSettingWx = rootView.findViewById(id);
      if (ivSettingWx == null) {
        break missingId;
      }

      id = R.id.rl_setting_logout;
      RelativeLayout rlSettingLogout = rootView.findViewById(id);
      if (rlSettingLogout == null) {
        break missingId;
      }

      id = R.id.rl_setting_qq;
      RelativeLayout rlSettingQq = rootView.findViewById(id);
      if (rlSettingQq == null) {
        break missingId;
      }

      id = R.id.rl_setting_qqGroup;
      RelativeLayout rlSettingQqGroup = rootView.findViewById(id);
      if (rlSettingQqGroup == null) {
        break missingId;
      }

      id = R.id.rl_setting_term_service;
      RelativeLayout rlSettingTermService = rootView.findViewById(id);
      if (rlSettingTermService == null) {
        break missingId;
      }

      id = R.id.rl_setting_wx;
      RelativeLayout rlSettingWx = rootView.findViewById(id);
      if (rlSettingWx == null) {
        break missingId;
      }

      id = R.id.setting_back;
      ImageView settingBack = rootView.findViewById(id);
      if (settingBack == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivitySettingBinding((LinearLayout) rootView, ivSettingArrowQq,
          ivSettingArrowQqGroup, ivSettingArrowWx, ivSettingQq, ivSettingQqGroup,
          ivSettingTermService, ivSettingWx, rlSettingLogout, rlSettingQq, rlSettingQqGroup,
          rlSettingTermService, rlSettingWx, settingBack);
    }
    // getResourceName turns the int id into a readable name in package:id/entry form, ending in
    // id/setting_back for the last check, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure shows up here, at bind time, instead of later when a null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
