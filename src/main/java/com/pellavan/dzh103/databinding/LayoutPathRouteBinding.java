/*
 * Holds typed references to the route panel's views: a navigate button, three route rows that each
 * have a time and a distance text, and a list for the route's steps. A subclass finds the views
 * and passes them to the constructor. The constructor stores them in public final fields, so
 * callers reach each view directly without looking it up.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of layout_path_route.xml. */
public abstract class LayoutPathRouteBinding extends ViewDataBinding {
  /**
   * Declared non-null; the field holds whatever view the subclass passed for this slot.
   */
  @NonNull
  public final android.widget.TextView btnNavigate;

  @NonNull
  public final android.widget.LinearLayout layoutRoute1;

  @NonNull
  public final android.widget.LinearLayout layoutRoute2;

  @NonNull
  public final android.widget.LinearLayout layoutRoute3;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRouteDetails;

  @NonNull
  public final android.widget.TextView tvDistance1;

  @NonNull
  public final android.widget.TextView tvDistance2;

  @NonNull
  public final android.widget.TextView tvDistance3;

  @NonNull
  public final android.widget.TextView tvTime1;

  @NonNull
  public final android.widget.TextView tvTime2;

  @NonNull
  public final android.widget.TextView tvTime3;

  /**
   * The views arrive in alphabetical field order, not layout order, so the subclass must cast each
   * lookup slot to the parameter at the same position. _localFieldCount is the number of observed
   * fields, and it is handed on to ViewDataBinding.
   */
  public LayoutPathRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnNavigate,
      android.widget.LinearLayout layoutRoute1,
      android.widget.LinearLayout layoutRoute2,
      android.widget.LinearLayout layoutRoute3,
      androidx.recyclerview.widget.RecyclerView rvRouteDetails,
      android.widget.TextView tvDistance1,
      android.widget.TextView tvDistance2,
      android.widget.TextView tvDistance3,
      android.widget.TextView tvTime1,
      android.widget.TextView tvTime2,
      android.widget.TextView tvTime3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNavigate = btnNavigate;
    this.layoutRoute1 = layoutRoute1;
    this.layoutRoute2 = layoutRoute2;
    this.layoutRoute3 = layoutRoute3;
    this.rvRouteDetails = rvRouteDetails;
    this.tvDistance1 = tvDistance1;
    this.tvDistance2 = tvDistance2;
    this.tvDistance3 = tvDistance3;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
  }
}
