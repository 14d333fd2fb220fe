/*
 * Declares five final view fields that ActivityWeixingInfoBindingImpl sets once, through the
 * constructor, from slots of its bindings array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_weixing_info.xml. */
public abstract class ActivityWeixingInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout a;

  @NonNull
  public final android.widget.ImageView b;

  @NonNull
  public final android.widget.LinearLayout c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final com.pellavan.dzh103.view.SatelliteView f;

  /**
   * The arguments come in field order a, b, c, d, f, while the Impl reads slots 4, 1, 5, 2, 3. The
   * two LinearLayout parameters can be swapped without a compile error.
   */
  public ActivityWeixingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout a,
      android.widget.ImageView b,
      android.widget.LinearLayout c,
      android.widget.TextView d,
      com.pellavan.dzh103.view.SatelliteView f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.f = f;
  }
}
