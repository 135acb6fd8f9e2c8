/*
 * Holds typed references to the views of the dialog_play_liebiao layout: text views,
 * RelativeLayouts, an image and a RecyclerView under a LinearLayout root. inflate builds the tree
 * from that layout and hands its root to bind. bind resolves each child by id in a fixed order,
 * failing with the name of the first missing id. The root is exposed both through getRoot and
 * through the dialogLayout field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.welnolor.app.R;

public final class DialogPlayLiebiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The same LinearLayout that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final RelativeLayout historPlay;

  @NonNull
  public final RelativeLayout llPlayType;

  @NonNull
  public final ImageView playType;

  @NonNull
  public final RecyclerView recyc;

  @NonNull
  public final TextView txtType;

  private DialogPlayLiebiaoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout dialogLayout, @NonNull RelativeLayout historPlay,
      @NonNull RelativeLayout llPlayType, @NonNull ImageView playType,
      @NonNull RecyclerView recyc, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogLayout = dialogLayout;
    this.historPlay = historPlay;
    this.llPlayType = llPlayType;
    this.playType = playType;
    this.recyc = recyc;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayLiebiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root comes back unattached and with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayLiebiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root; parent only supplies layout
    // params. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_play_liebiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayLiebiaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the identifier being looked up, so a break out of this block lets the code
    // after it report exactly which view was not found. Only the first failure in this order is
    // reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root itself, cast without a lookup, so id is not updated. A root that is not a
      // LinearLayout throws ClassCastException here, after cancel has been found and before the
      // other lookups run.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.histor_play;
      RelativeLayout historPlay = rootView.findViewById(id);
      if (historPlay == null) {
        break missingId;
      }

      id = R.id.ll_play_type;
      RelativeLayout llPlayType = rootView.findViewById(id);
      if (llPlayType == null) {
        break missingId;
      }

      id = R.id.play_type;
      ImageView playType = rootView.findViewById(id);
      if (playType == null) {
        break missingId;
      }

      id = R.id.recyc;
      RecyclerView recyc = rootView.findViewById(id);
      if (recyc == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeeded.
      return new DialogPlayLiebiaoBinding((LinearLayout) rootView, cancel, dialogLayout, historPlay,
          llPlayType, playType, recyc, txtType);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
