/*
 * Gives typed references to the views of the activity_term_service layout. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up six child views in a
 * fixed order and builds the binding only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityTermServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingArrowQqGroup;

  @NonNull
  public final RelativeLayout rlChildrenPrivacy;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlRecallAgreement;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final ImageView termServiceBack;

  /**
   * Only bind calls this, and only with six non-null views, so no public field is ever null.
   */
  private ActivityTermServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingArrowQqGroup, @NonNull RelativeLayout rlChildrenPrivacy,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlRecallAgreement,
      @NonNull RelativeLayout rlUserAgreement, @NonNull ImageView termServiceBack) {
    this.rootView = rootView;
    this.ivSettingArrowQqGroup = ivSettingArrowQqGroup;
    this.rlChildrenPrivacy = rlChildrenPrivacy;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlRecallAgreement = rlRecallAgreement;
    this.rlUserAgreement = rlUserAgreement;
    this.termServiceBack = termServiceBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. A
    // non-null parent still lends its LayoutParams.
    View root = inflater.inflate(R.layout.activity_term_service, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The same R.id constant as in the settings binding. Ids are shared across layouts, so this
      // lookup matches any view in this tree with that id name.
      id = R.id.iv_setting_arrow_qqGroup;
      ImageView ivSettingArrowQqGroup = rootView.findViewById(id);
      if (ivSettingArrowQqGroup == null) {
        break missingId;
      }

      id = R.id.rl_children_privacy;
      RelativeLayout rlChildrenPrivacy = rootView.findViewById(id);
      if (rlChildrenPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_recall_agreement;
      RelativeLayout rlRecallAgreement = rootView.findViewById(id);
      if (rlRecallAgreement == null) {
        break missingId;
      }

      // The id name contains a capital letter and is matched exactly, so the layout must use the
      // same spelling.
      id = R.id.rl_user_Agreement;
      RelativeLayout rlUserAgreement = rootView.findViewById(id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.term_service_back;
      ImageView termServiceBack = rootView.findViewById(id);
      if (termServiceBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // six views were found.
      return new ActivityTermServiceBinding((LinearLayout) rootView, ivSettingArrowQqGroup,
          rlChildrenPrivacy, rlPrivacyPolicy, rlRecallAgreement, rlUserAgreement,
          termServiceBack);
    }
    // id still holds the last value set before the break, which is the first lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
