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
  public final ImageView A;

  @NonNull
  public final LinearLayout D;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView B;

  @NonNull
  public final ImageView m;

  @NonNull
  public final TextView z;

  @NonNull
  public final ImageView p;

  @NonNull
  public final ImageView x;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView F;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView c;

  public FragmentWodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView A,
      LinearLayout D,
      TextView E,
      TextView C,
      TextView B,
      ImageView m,
      TextView z,
      ImageView p,
      ImageView x,
      TextView s,
      TextView F,
      TextView r,
      TextView b,
      TextView o,
      TextView w,
      TextView u,
      TextView y,
      TextView t,
      TextView d,
      TextView v,
      TextView q,
      TextView n,
      TextView c) {
    super(_bindingComponent, _root, _localFieldCount);
    this.A = A;
    this.D = D;
    this.E = E;
    this.C = C;
    this.B = B;
    this.m = m;
    this.z = z;
    this.p = p;
    this.x = x;
    this.s = s;
    this.F = F;
    this.r = r;
    this.b = b;
    this.o = o;
    this.w = w;
    this.u = u;
    this.y = y;
    this.t = t;
    this.d = d;
    this.v = v;
    this.q = q;
    this.n = n;
    this.c = c;
  }

  @NonNull
  public static FragmentWodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWodeBinding>inflateInternal(inflater, R.layout.fragment_wode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWodeBinding bind(@NonNull View view) {
    return (FragmentWodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wode);
  }
}
