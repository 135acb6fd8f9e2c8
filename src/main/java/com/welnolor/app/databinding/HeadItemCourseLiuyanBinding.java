/*
 * Binds the head_item_course_liuyan layout and keeps its icon image and three text views as final
 * fields for direct access. The static inflate overloads and bind go through the data-binding
 * runtime with this layout id and the default binding component. The constructor only stores the
 * views it is given.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class HeadItemCourseLiuyanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  /**
   * Views arrive in slot order: icon, title, label, subtitle. Three of them are TextView, so
   * swapping those would still compile but put the wrong views in the fields.
   */
  public HeadItemCourseLiuyanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView title,
      TextView label,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.label = label;
    this.subtitle = subtitle;
  }

  @NonNull
  public static HeadItemCourseLiuyanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HeadItemCourseLiuyanBinding>inflateInternal(inflater, R.layout.head_item_course_liuyan, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeadItemCourseLiuyanBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  public static HeadItemCourseLiuyanBinding bind(@NonNull View view) {
    return (HeadItemCourseLiuyanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.head_item_course_liuyan);
  }
}
