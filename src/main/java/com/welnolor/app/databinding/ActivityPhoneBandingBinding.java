/*
 * Exposes the views of the activity_phone_banding layout, two EditTexts for phone and code plus
 * three TextViews for getting a code, a tip and binding. The inflate and bind factories pass the
 * layout id to the data binding library, which constructs the concrete subclass with these views.
 */
package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public abstract class ActivityPhoneBandingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as TextView rather than a button class, so click handling is set on a plain TextView.
   */
  @NonNull
  public final TextView btnBind;

  /**
   * The subclass supplies views in this exact order. Because etPhone and etCode share a type,
   * swapping them compiles but mixes up the fields.
   */
  public ActivityPhoneBandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etCode, TextView tvGetCode, TextView tvTip, TextView btnBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.tvTip = tvTip;
    this.btnBind = btnBind;
  }

  @NonNull
  public static ActivityPhoneBandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_phone_banding under the given parent, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityPhoneBandingBinding>inflateInternal(inflater, R.layout.activity_phone_banding, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhoneBandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's layout parameters are not resolved until the caller adds the
    // view somewhere.
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneBandingBinding bind(@NonNull View view) {
    // Returns the binding for an already inflated view; the cast assumes activity_phone_banding.
    return (ActivityPhoneBandingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_phone_banding);
  }
}
