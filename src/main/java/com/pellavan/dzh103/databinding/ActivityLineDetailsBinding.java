/*
 * Declares one final, typed handle for each id-carrying view of the line-details screen layout, so
 * callers reach each view through a field instead of a lookup by id. The constructor takes the
 * same views in field order, after the binding component, root view and local field count that go
 * straight to ViewDataBinding. ActivityLineDetailsBindingImpl supplies those views after mapping
 * the inflated tree. routeInfo is a nested binding rather than a view, so the route-info views are
 * reached through it and not directly here.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_line_details.xml. */
public abstract class ActivityLineDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adContainer;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.LinearLayout bottomSheet;

  @NonNull
  public final android.widget.LinearLayout bottomView;

  @NonNull
  public final android.widget.ImageView clearButton;

  @NonNull
  public final android.widget.TextView clearHistoryButton;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.LinearLayout collectButton;

  @NonNull
  public final android.widget.ImageView collectIcon;

  @NonNull
  public final android.widget.TextView emptyHistoryView;

  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final android.widget.LinearLayout historyLayout;

  @NonNull
  public final android.widget.ListView historyList;

  @NonNull
  public final android.widget.ImageView layerButton;

  @NonNull
  public final android.widget.ImageView locationButton;

  @NonNull
  public final android.widget.LinearLayout mapToolsLayout;

  /**
   * Typed as com.amap.api.maps.MapView, so map-specific methods can be called on it without a
   * cast; the Impl casts slot 1 to this type.
   */
  @NonNull
  public final com.amap.api.maps.MapView mapView;

  @NonNull
  public final android.widget.TextView navigateButton;

  /**
   * Declared as a plain View, so without a cast only View methods such as visibility and layout
   * parameters are available on it.
   */
  @NonNull
  public final android.view.View panelSpace;

  @NonNull
  public final android.widget.TextView poiAddressText;

  @NonNull
  public final android.widget.LinearLayout poiDetailLayout;

  @NonNull
  public final android.widget.TextView poiNameText;

  /**
   * A LoadMoreListView from this app's view package; the Impl casts slot 11 to it, so the
   * result_list element in the layout must be that class or a subclass, or construction throws
   * ClassCastException.
   */
  @NonNull
  public final com.pellavan.dzh103.view.LoadMoreListView resultList;

  @NonNull
  public final android.widget.TextView routeButton;

  /**
   * A nested binding, not a view: the Impl wraps the view found in slot 38 in
   * LayoutLineRouteInfoBindingImpl, so views of the included route-info layout are its fields, not
   * fields of this class.
   */
  @NonNull
  public final LayoutLineRouteInfoBinding routeInfo;

  @NonNull
  public final android.widget.TextView searchButton;

  @NonNull
  public final android.widget.EditText searchEdit;

  @NonNull
  public final android.widget.LinearLayout searchLayout;

  @NonNull
  public final android.widget.LinearLayout searchResultLayout;

  @NonNull
  public final android.widget.TextView selectedPoiAddressText;

  @NonNull
  public final android.widget.LinearLayout selectedPoiLayout;

  @NonNull
  public final android.widget.TextView selectedPoiNameText;

  @NonNull
  public final android.widget.LinearLayout setAddressButton;

  @NonNull
  public final android.widget.TextView setAddressText;

  @NonNull
  public final android.widget.TextView streetViewButton;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final android.widget.ImageView trafficButton;

  @NonNull
  public final android.widget.TextView versionText;

  /**
   * Parameters follow the field order, which is alphabetical by name, and the Impl passes views by
   * position. Changing the order here means changing the Impl's argument list the same way: a
   * mismatch fails to compile when the types differ, but two TextViews in swapped places would
   * compile and silently land in each other's fields.
   */
  public ActivityLineDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adContainer,
      android.widget.ImageView backButton,
      android.widget.LinearLayout bottomSheet,
      android.widget.LinearLayout bottomView,
      android.widget.ImageView clearButton,
      android.widget.TextView clearHistoryButton,
      android.widget.ImageView closeButton,
      android.widget.LinearLayout collectButton,
      android.widget.ImageView collectIcon,
      android.widget.TextView emptyHistoryView,
      android.widget.TextView emptyView,
      android.widget.LinearLayout historyLayout,
      android.widget.ListView historyList,
      android.widget.ImageView layerButton,
      android.widget.ImageView locationButton,
      android.widget.LinearLayout mapToolsLayout,
      com.amap.api.maps.MapView mapView,
      android.widget.TextView navigateButton,
      android.view.View panelSpace,
      android.widget.TextView poiAddressText,
      android.widget.LinearLayout poiDetailLayout,
      android.widget.TextView poiNameText,
      com.pellavan.dzh103.view.LoadMoreListView resultList,
      android.widget.TextView routeButton,
      LayoutLineRouteInfoBinding routeInfo,
      android.widget.TextView searchButton,
      android.widget.EditText searchEdit,
      android.widget.LinearLayout searchLayout,
      android.widget.LinearLayout searchResultLayout,
      android.widget.TextView selectedPoiAddressText,
      android.widget.LinearLayout selectedPoiLayout,
      android.widget.TextView selectedPoiNameText,
      android.widget.LinearLayout setAddressButton,
      android.widget.TextView setAddressText,
      android.widget.TextView streetViewButton,
      android.widget.LinearLayout titleLayout,
      android.widget.ImageView trafficButton,
      android.widget.TextView versionText) {
    // The ViewDataBinding setup has to come first, as Java requires; every view field is then
    // assigned exactly once, which is what allows them to be final.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.bottomSheet = bottomSheet;
    this.bottomView = bottomView;
    this.clearButton = clearButton;
    this.clearHistoryButton = clearHistoryButton;
    this.closeButton = closeButton;
    this.collectButton = collectButton;
    this.collectIcon = collectIcon;
    this.emptyHistoryView = emptyHistoryView;
    this.emptyView = emptyView;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.layerButton = layerButton;
    this.locationButton = locationButton;
    this.mapToolsLayout = mapToolsLayout;
    this.mapView = mapView;
    this.navigateButton = navigateButton;
    this.panelSpace = panelSpace;
    this.poiAddressText = poiAddressText;
    this.poiDetailLayout = poiDetailLayout;
    this.poiNameText = poiNameText;
    this.resultList = resultList;
    this.routeButton = routeButton;
    this.routeInfo = routeInfo;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.selectedPoiAddressText = selectedPoiAddressText;
    this.selectedPoiLayout = selectedPoiLayout;
    this.selectedPoiNameText = selectedPoiNameText;
    this.setAddressButton = setAddressButton;
    this.setAddressText = setAddressText;
    this.streetViewButton = streetViewButton;
    this.titleLayout = titleLayout;
    this.trafficButton = trafficButton;
    this.versionText = versionText;
  }
}
