/*
 * View binding for the activity_give_up_balance layout, exposing five child views as final fields
 * beside the root LinearLayout. Both inflate overloads end in bind, which looks up each id in turn
 * and throws on the first one missing, naming it in the message. The root is cast to LinearLayout,
 * so the layout's top element must be one.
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
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class ActivityGiveUpBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGiveUpBalance;

  @NonNull
  public final ImageView giveUpBalanceBack;

  @NonNull
  public final TextView tvGiveUpBalanceValue;

  @NonNull
  public final TextView tvPurchasedCourse;

  @NonNull
  public final TextView tvPurchasedStory;

  private ActivityGiveUpBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGiveUpBalance, @NonNull ImageView giveUpBalanceBack,
      @NonNull TextView tvGiveUpBalanceValue, @NonNull TextView tvPurchasedCourse,
      @NonNull TextView tvPurchasedStory) {
    this.rootView = rootView;
    this.btnGiveUpBalance = btnGiveUpBalance;
    this.giveUpBalanceBack = giveUpBalanceBack;
    this.tvGiveUpBalanceValue = tvGiveUpBalanceValue;
    this.tvPurchasedCourse = tvPurchasedCourse;
    this.tvPurchasedStory = tvPurchasedStory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveUpBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's params are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveUpBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so bind always gets the layout's
    // own root rather than the parent; when a parent is given, it still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_give_up_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveUpBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before checking the result, so when a break leaves the block, id
    // still holds the id of the view that was not found, and the lines after the block turn it
    // into a resource name.
    missingId: {
      id = R.id.btn_give_up_balance;
      Button btnGiveUpBalance = rootView.findViewById(id);
      if (btnGiveUpBalance == null) {
        break missingId;
      }

      id = R.id.give_up_balance_back;
      ImageView giveUpBalanceBack = rootView.findViewById(id);
      if (giveUpBalanceBack == null) {
        break missingId;
      }

      id = R.id.tv_give_up_balance_value;
      TextView tvGiveUpBalanceValue = rootView.findViewById(id);
      if (tvGiveUpBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_purchased_course;
      TextView tvPurchasedCourse = rootView.findViewById(id);
      if (tvPurchasedCourse == null) {
        break missingId;
      }

      id = R.id.tv_purchased_story;
      TextView tvPurchasedStory = rootView.findViewById(id);
      if (tvPurchasedStory == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ActivityGiveUpBalanceBinding((LinearLayout) rootView, btnGiveUpBalance,
          giveUpBalanceBack, tvGiveUpBalanceValue, tvPurchasedCourse, tvPurchasedStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, so a missing button makes the message end in
    // id/btn_give_up_balance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
