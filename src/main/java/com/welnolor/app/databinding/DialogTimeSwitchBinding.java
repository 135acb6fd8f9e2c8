/*
 * Exposes nineteen child views of a layout whose root is a LinearLayout, plus that root again as
 * dialogLayout: a cancel TextView and six groups, each a RelativeLayout, an ImageView and a
 * TextView whose names share a suffix (Bukaiqi, 15, 30, 60, 90, One). The inflate methods create
 * the layout and pass it to bind. bind checks all nineteen ids in a fixed order and builds the
 * binding only when every one is found, throwing with the first missing id's name otherwise.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

public final class DialogTimeSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Belongs with llBukaiqi and txtBukaiqi; it is the first view bind looks up, ahead of cancel.
   */
  @NonNull
  public final ImageView bukaiqi;

  @NonNull
  public final TextView cancel;

  /**
   * Not a child: bind assigns the root view here, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * The six RelativeLayout fields are looked up together after cancel, before any of the group
   * images except bukaiqi.
   */
  @NonNull
  public final RelativeLayout llBukaiqi;

  @NonNull
  public final RelativeLayout llPlay15;

  @NonNull
  public final RelativeLayout llPlay30;

  @NonNull
  public final RelativeLayout llPlay60;

  @NonNull
  public final RelativeLayout llPlay90;

  @NonNull
  public final RelativeLayout llPlayOne;

  /**
   * play15 to playOne are the ImageViews of the numbered groups; bukaiqi is the sixth image and is
   * declared separately.
   */
  @NonNull
  public final ImageView play15;

  @NonNull
  public final ImageView play30;

  @NonNull
  public final ImageView play60;

  @NonNull
  public final ImageView play90;

  @NonNull
  public final ImageView playOne;

  /**
   * The TextView fields follow the same suffixes as the RelativeLayout and ImageView fields, and
   * bind checks them last.
   */
  @NonNull
  public final TextView txt15;

  @NonNull
  public final TextView txt30;

  @NonNull
  public final TextView txt60;

  @NonNull
  public final TextView txt90;

  @NonNull
  public final TextView txtBukaiqi;

  @NonNull
  public final TextView txtOne;

  /**
   * Private; bind passes the root twice, as rootView and as dialogLayout.
   */
  private DialogTimeSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView bukaiqi,
      @NonNull TextView cancel, @NonNull LinearLayout dialogLayout,
      @NonNull RelativeLayout llBukaiqi, @NonNull RelativeLayout llPlay15,
      @NonNull RelativeLayout llPlay30, @NonNull RelativeLayout llPlay60,
      @NonNull RelativeLayout llPlay90, @NonNull RelativeLayout llPlayOne,
      @NonNull ImageView play15, @NonNull ImageView play30, @NonNull ImageView play60,
      @NonNull ImageView play90, @NonNull ImageView playOne, @NonNull TextView txt15,
      @NonNull TextView txt30, @NonNull TextView txt60, @NonNull TextView txt90,
      @NonNull TextView txtBukaiqi, @NonNull TextView txtOne) {
    this.rootView = rootView;
    this.bukaiqi = bukaiqi;
    this.cancel = cancel;
    this.dialogLayout = dialogLayout;
    this.llBukaiqi = llBukaiqi;
    this.llPlay15 = llPlay15;
    this.llPlay30 = llPlay30;
    this.llPlay60 = llPlay60;
    this.llPlay90 = llPlay90;
    this.llPlayOne = llPlayOne;
    this.play15 = play15;
    this.play30 = play30;
    this.play60 = play60;
    this.play90 = play90;
    this.playOne = playOne;
    this.txt15 = txt15;
    this.txt30 = txt30;
    this.txt60 = txt60;
    this.txt90 = txt90;
    this.txtBukaiqi = txtBukaiqi;
    this.txtOne = txtOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches the view when requested and
    // needs parent to be non-null then.
    View root = inflater.inflate(R.layout.dialog_time_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips all that follow, so a layout missing both play_30 and txt_15
    // is reported as missing play_30.
    missingId: {
      id = R.id.bukaiqi;
      ImageView bukaiqi = rootView.findViewById(id);
      if (bukaiqi == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // Cast without a lookup, so the root cannot be reported missing, but it must be a
      // LinearLayout.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.ll_bukaiqi;
      RelativeLayout llBukaiqi = rootView.findViewById(id);
      if (llBukaiqi == null) {
        break missingId;
      }

      id = R.id.ll_play_15;
      RelativeLayout llPlay15 = rootView.findViewById(id);
      if (llPlay15 == null) {
        break missingId;
      }

      id = R.id.ll_play_30;
      RelativeLayout llPlay30 = rootView.findViewById(id);
      if (llPlay30 == null) {
        break missingId;
      }

      id = R.id.ll_play_60;
      RelativeLayout llPlay60 = rootView.findViewById(id);
      if (llPlay60 == null) {
        break missingId;
      }

      id = R.id.ll_play_90;
      RelativeLayout llPlay90 = rootView.findViewById(id);
      if (llPlay90 == null) {
        break missingId;
      }

      id = R.id.ll_play_one;
      RelativeLayout llPlayOne = rootView.findViewById(id);
      if (llPlayOne == null) {
        break missingId;
      }

      id = R.id.play_15;
      ImageView play15 = rootView.findViewById(id);
      if (play15 == null) {
        break missingId;
      }

      id = R.id.play_30;
      ImageView play30 = rootView.findViewById(id);
      if (play30 == null) {
        break missingId;
      }

      id = R.id.play_60;
      ImageView play60 = rootView.findViewById(id);
      if (play60 == null) {
        break missingId;
      }

      id = R.id.play_90;
      ImageView play90 = rootView.findViewById(id);
      if (play90 == null) {
        break missingId;
      }

      id = R.id.play_one;
      ImageView playOne = rootView.findViewById(id);
      if (playOne == null) {
        break missingId;
      }

      id = R.id.txt_15;
      TextView txt15 = rootView.findViewById(id);
      if (txt15 == null) {
        break missingId;
      }

      id = R.id.txt_30;
      TextView txt30 = rootView.findViewById(id);
      if (txt30 == null) {
        break missingId;
      }

      id = R.id.txt_60;
      TextView txt60 = rootView.findViewById(id);
      if (txt60 == null) {
        break missingId;
      }

      id = R.id.txt_90;
      TextView txt90 = rootView.findViewById(id);
      if (txt90 == null) {
        break missingId;
      }

      id = R.id.txt_bukaiqi;
      TextView txtBukaiqi = rootView.findViewById(id);
      if (txtBukaiqi == null) {
        break missingId;
      }

      id = R.id.txt_one;
      TextView txtOne = rootView.findViewById(id);
      if (txtOne == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since many parameters
      // share a type and a swap would still compile.
      return new DialogTimeSwitchBinding((LinearLayout) rootView, bukaiqi, cancel, dialogLayout,
          llBukaiqi, llPlay15, llPlay30, llPlay60, llPlay90, llPlayOne, play15, play30, play60,
          play90, playOne, txt15, txt30, txt60, txt90, txtBukaiqi, txtOne);
    }
    // Reached only by a break, after which id holds the failed lookup's id; getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
