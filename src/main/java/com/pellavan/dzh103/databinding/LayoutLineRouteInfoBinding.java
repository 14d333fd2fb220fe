/*
 * Declares six final view fields, one of them a WarpLinearLayout from the view package, that
 * LayoutLineRouteInfoBindingImpl sets once from slots of its bindings array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of layout_line_route_info.xml. */
public abstract class LayoutLineRouteInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout navigationLayout;

  @NonNull
  public final com.pellavan.dzh103.view.WarpLinearLayout routeNameLayout;

  @NonNull
  public final android.widget.TextView routeSummaryText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView stepRecycler;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView walkDistanceText;

  /**
   * Views arrive in field-name order, so the Impl passes slots 5, 1, 4, 6, 2, 3. The three
   * TextView parameters can be swapped without a compile error, so their order must match the
   * Impl's casts.
   */
  public LayoutLineRouteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout navigationLayout,
      com.pellavan.dzh103.view.WarpLinearLayout routeNameLayout,
      android.widget.TextView routeSummaryText,
      androidx.recyclerview.widget.RecyclerView stepRecycler,
      android.widget.TextView timeText,
      android.widget.TextView walkDistanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationLayout = navigationLayout;
    this.routeNameLayout = routeNameLayout;
    this.routeSummaryText = routeSummaryText;
    this.stepRecycler = stepRecycler;
    this.timeText = timeText;
    this.walkDistanceText = walkDistanceText;
  }
}
