/*
 * Gives typed access to six views of the header_liebiao_gushi layout, five of which can also be
 * reached under a second field name. The constructor fills eleven final fields from six arguments,
 * so each alias pair holds one object. Static inflate and bind create the binding for this layout
 * through the default component.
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

public abstract class HeaderLiebiaoGushiBinding extends ViewDataBinding {
  @NonNull
  public final TextView countHint;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout sortButton;

  @NonNull
  public final LinearLayout sortView;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView downloadAllButton;

  @NonNull
  public final TextView downloadAllView;

  @NonNull
  public final LinearLayout lastPlayedLayout;

  @NonNull
  public final LinearLayout lastPlayView;

  @NonNull
  public final TextView lastPlayedTitle;

  @NonNull
  public final TextView lastPlayTitle;

  public HeaderLiebiaoGushiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countHint,
      LinearLayout sortButton,
      ImageView sortIcon,
      TextView downloadAllButton,
      LinearLayout lastPlayedLayout,
      TextView lastPlayedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countHint = countHint;
    // hintText aliases countHint. Both fields hold the same TextView, so any change made through
    // one shows through the other.
    this.hintText = countHint;
    this.sortButton = sortButton;
    // The same aliasing applies to sortView, downloadAllView, lastPlayView and lastPlayTitle
    // below. Only sortIcon has a single name.
    this.sortView = sortButton;
    this.sortIcon = sortIcon;
    this.downloadAllButton = downloadAllButton;
    this.downloadAllView = downloadAllButton;
    this.lastPlayedLayout = lastPlayedLayout;
    this.lastPlayView = lastPlayedLayout;
    this.lastPlayedTitle = lastPlayedTitle;
    this.lastPlayTitle = lastPlayedTitle;
  }

  @NonNull
  public static HeaderLiebiaoGushiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates header_liebiao_gushi, and all eleven fields are set once this returns.
    return ViewDataBinding.<HeaderLiebiaoGushiBinding>inflateInternal(inflater, R.layout.header_liebiao_gushi, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderLiebiaoGushiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  public static HeaderLiebiaoGushiBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from header_liebiao_gushi.
    return (HeaderLiebiaoGushiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.header_liebiao_gushi);
  }
}
