/*
 * Declares eight final view fields that FragmentMapBindingImpl sets once, through the constructor,
 * from slots of its bindings array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of fragment_map.xml. */
public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView a;

  @NonNull
  public final android.widget.ImageView b;

  @NonNull
  public final android.widget.ImageView c;

  @NonNull
  public final android.widget.ImageView d;

  @NonNull
  public final android.widget.ImageView e;

  @NonNull
  public final android.widget.ImageView f;

  @NonNull
  public final com.amap.api.maps.MapView g;

  @NonNull
  public final android.widget.TextView h;

  /**
   * Six parameters share the ImageView type, so the compiler cannot catch a misordered argument.
   * The Impl must cast slots 8, 5, 7, 6, 3, 4, 1, 2 in exactly that order, for a through h.
   */
  public FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView a,
      android.widget.ImageView b,
      android.widget.ImageView c,
      android.widget.ImageView d,
      android.widget.ImageView e,
      android.widget.ImageView f,
      com.amap.api.maps.MapView g,
      android.widget.TextView h) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }
}
