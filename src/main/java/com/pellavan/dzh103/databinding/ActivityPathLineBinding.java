/*
 * Declares a typed, final field for every view the path-line activity code works with: the map,
 * the start and end inputs, the travel-mode tabs, the history and search lists and the bottom
 * panels. Activity code reaches each view through one object instead of view lookups. The
 * constructor is the only place these fields are set, and the class reads no layout itself.
 * ActivityPathLineBindingImpl is the subclass that supplies the views, passing each one from its
 * slot in the mapped array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_path_line.xml. */
public abstract class ActivityPathLineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adContainer;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.TextView btnCollect;

  @NonNull
  public final android.widget.ImageView btnEditCompany;

  @NonNull
  public final android.widget.ImageView btnEditHome;

  @NonNull
  public final android.widget.EditText etEnd;

  @NonNull
  public final android.widget.EditText etStart;

  /**
   * Typed as a bare View, as is focusViewLast, so callers get only View methods without casting.
   */
  @NonNull
  public final android.view.View focusViewFirst;

  @NonNull
  public final android.view.View focusViewLast;

  /**
   * indicatorBus, indicatorDrive and indicatorWalk are bare Views too, while the tab layouts,
   * icons and labels come in matching bus, drive and walk triples of typed widgets.
   */
  @NonNull
  public final android.view.View indicatorBus;

  @NonNull
  public final android.view.View indicatorDrive;

  @NonNull
  public final android.view.View indicatorWalk;

  @NonNull
  public final android.widget.ImageView ivClearEnd;

  @NonNull
  public final android.widget.ImageView ivClearStart;

  @NonNull
  public final android.widget.ImageView ivSwitch;

  @NonNull
  public final android.widget.ImageView ivTabBus;

  @NonNull
  public final android.widget.ImageView ivTabDrive;

  @NonNull
  public final android.widget.ImageView ivTabWalk;

  @NonNull
  public final android.widget.LinearLayout layoutBottomSheet;

  @NonNull
  public final android.widget.LinearLayout layoutBusRoute;

  @NonNull
  public final android.widget.LinearLayout layoutCompany;

  @NonNull
  public final android.widget.LinearLayout layoutExtra;

  @NonNull
  public final android.widget.LinearLayout layoutHistory;

  @NonNull
  public final android.widget.LinearLayout layoutHome;

  /**
   * Typed as TextView, like layoutNoLine and layoutNoResult, so it takes text directly rather than
   * holding child views.
   */
  @NonNull
  public final android.widget.TextView layoutNoHistory;

  @NonNull
  public final android.widget.TextView layoutNoLine;

  @NonNull
  public final android.widget.TextView layoutNoResult;

  /**
   * Unlike the other fields this is a binding, not a view: the subclass builds it around the
   * included layout's root, and the views inside that layout are reached through its own fields.
   */
  @NonNull
  public final LayoutPathRouteBinding layoutRoute;

  @NonNull
  public final android.widget.LinearLayout layoutSearchResult;

  @NonNull
  public final android.widget.LinearLayout layoutShortcut;

  @NonNull
  public final android.widget.LinearLayout layoutTabBus;

  @NonNull
  public final android.widget.LinearLayout layoutTabDrive;

  @NonNull
  public final android.widget.LinearLayout layoutTabWalk;

  @NonNull
  public final android.widget.LinearLayout layoutTop;

  @NonNull
  public final android.widget.ListView lvHistory;

  /**
   * Typed as the app's LoadMoreListView, so that class's own members are callable without a cast,
   * while lvHistory stays a plain ListView.
   */
  @NonNull
  public final com.pellavan.dzh103.view.LoadMoreListView lvSearchResult;

  /**
   * This class only holds the map widget reference; creating, resuming and destroying the map are
   * left to whoever owns the binding.
   */
  @NonNull
  public final com.amap.api.maps.MapView mapView;

  /**
   * Typed as ListView, so it takes a ListAdapter.
   */
  @NonNull
  public final android.widget.ListView rvBusRoute;

  @NonNull
  public final android.widget.TextView tvClearHistory;

  @NonNull
  public final android.widget.TextView tvCompany;

  @NonNull
  public final android.widget.TextView tvHome;

  @NonNull
  public final android.widget.TextView tvTabBus;

  @NonNull
  public final android.widget.TextView tvTabDrive;

  @NonNull
  public final android.widget.TextView tvTabWalk;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * Parameters run in alphabetical order of field name, and the subclass must pass views in
   * exactly this order; for example, etStart, the seventh view parameter, receives bindings[5],
   * the slot the subclass assigns to R.id.et_start. Swapping two arguments of the same type, such
   * as etEnd and etStart, still compiles but wires the wrong view.
   */
  public ActivityPathLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adContainer,
      android.widget.ImageView back,
      android.widget.TextView btnCollect,
      android.widget.ImageView btnEditCompany,
      android.widget.ImageView btnEditHome,
      android.widget.EditText etEnd,
      android.widget.EditText etStart,
      android.view.View focusViewFirst,
      android.view.View focusViewLast,
      android.view.View indicatorBus,
      android.view.View indicatorDrive,
      android.view.View indicatorWalk,
      android.widget.ImageView ivClearEnd,
      android.widget.ImageView ivClearStart,
      android.widget.ImageView ivSwitch,
      android.widget.ImageView ivTabBus,
      android.widget.ImageView ivTabDrive,
      android.widget.ImageView ivTabWalk,
      android.widget.LinearLayout layoutBottomSheet,
      android.widget.LinearLayout layoutBusRoute,
      android.widget.LinearLayout layoutCompany,
      android.widget.LinearLayout layoutExtra,
      android.widget.LinearLayout layoutHistory,
      android.widget.LinearLayout layoutHome,
      android.widget.TextView layoutNoHistory,
      android.widget.TextView layoutNoLine,
      android.widget.TextView layoutNoResult,
      LayoutPathRouteBinding layoutRoute,
      android.widget.LinearLayout layoutSearchResult,
      android.widget.LinearLayout layoutShortcut,
      android.widget.LinearLayout layoutTabBus,
      android.widget.LinearLayout layoutTabDrive,
      android.widget.LinearLayout layoutTabWalk,
      android.widget.LinearLayout layoutTop,
      android.widget.ListView lvHistory,
      com.pellavan.dzh103.view.LoadMoreListView lvSearchResult,
      com.amap.api.maps.MapView mapView,
      android.widget.ListView rvBusRoute,
      android.widget.TextView tvClearHistory,
      android.widget.TextView tvCompany,
      android.widget.TextView tvHome,
      android.widget.TextView tvTabBus,
      android.widget.TextView tvTabDrive,
      android.widget.TextView tvTabWalk,
      android.widget.TextView tvVersion) {
    // _localFieldCount sizes the set of observable fields the library tracks; the subclass passes
    // 0, so nothing here is watched for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.back = back;
    this.btnCollect = btnCollect;
    this.btnEditCompany = btnEditCompany;
    this.btnEditHome = btnEditHome;
    this.etEnd = etEnd;
    this.etStart = etStart;
    this.focusViewFirst = focusViewFirst;
    this.focusViewLast = focusViewLast;
    this.indicatorBus = indicatorBus;
    this.indicatorDrive = indicatorDrive;
    this.indicatorWalk = indicatorWalk;
    this.ivClearEnd = ivClearEnd;
    this.ivClearStart = ivClearStart;
    this.ivSwitch = ivSwitch;
    this.ivTabBus = ivTabBus;
    this.ivTabDrive = ivTabDrive;
    this.ivTabWalk = ivTabWalk;
    this.layoutBottomSheet = layoutBottomSheet;
    this.layoutBusRoute = layoutBusRoute;
    this.layoutCompany = layoutCompany;
    this.layoutExtra = layoutExtra;
    this.layoutHistory = layoutHistory;
    this.layoutHome = layoutHome;
    this.layoutNoHistory = layoutNoHistory;
    this.layoutNoLine = layoutNoLine;
    this.layoutNoResult = layoutNoResult;
    this.layoutRoute = layoutRoute;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutShortcut = layoutShortcut;
    this.layoutTabBus = layoutTabBus;
    this.layoutTabDrive = layoutTabDrive;
    this.layoutTabWalk = layoutTabWalk;
    this.layoutTop = layoutTop;
    this.lvHistory = lvHistory;
    this.lvSearchResult = lvSearchResult;
    this.mapView = mapView;
    this.rvBusRoute = rvBusRoute;
    this.tvClearHistory = tvClearHistory;
    this.tvCompany = tvCompany;
    this.tvHome = tvHome;
    this.tvTabBus = tvTabBus;
    this.tvTabDrive = tvTabDrive;
    this.tvTabWalk = tvTabWalk;
    this.tvVersion = tvVersion;
  }
}
