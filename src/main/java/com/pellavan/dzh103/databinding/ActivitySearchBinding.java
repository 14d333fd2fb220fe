/*
 * Gives the search activity code final, typed handles on its 28 id-carrying views. These are the
 * keyword box and its clear and search controls, the city picker, twelve TextViews named after
 * kinds of places, the history and result lists with their empty-state labels, and an ad
 * container. The constructor is the only writer. ActivitySearchBindingImpl is the subclass that
 * feeds it views from its mapped array in parameter order.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_search.xml. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * A FrameLayout here, unlike the LinearLayout ad holders of the other bindings in this package,
   * so its children stack rather than line up.
   */
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.TextView bank;

  @NonNull
  public final android.widget.TextView busStation;

  @NonNull
  public final android.widget.TextView cinema;

  @NonNull
  public final android.widget.TextView cityName;

  @NonNull
  public final android.widget.ImageView cityNearCheck;

  @NonNull
  public final android.widget.LinearLayout cityNearLayout;

  @NonNull
  public final android.widget.LinearLayout citySelect;

  @NonNull
  public final android.widget.TextView clearHistory;

  @NonNull
  public final android.widget.ImageView clearKeyword;

  @NonNull
  public final android.widget.TextView food;

  @NonNull
  public final android.widget.TextView gasStation;

  @NonNull
  public final android.widget.LinearLayout historyLayout;

  /**
   * historyList is a plain ListView while resultList is the app's LoadMoreListView, so only the
   * latter exposes that class's own members without a cast.
   */
  @NonNull
  public final android.widget.ListView historyList;

  @NonNull
  public final android.widget.TextView hospital;

  @NonNull
  public final android.widget.TextView hotel;

  @NonNull
  public final android.widget.TextView mall;

  @NonNull
  public final android.widget.TextView noHistory;

  @NonNull
  public final android.widget.TextView noResult;

  @NonNull
  public final android.widget.TextView parking;

  @NonNull
  public final android.widget.LinearLayout resultLayout;

  @NonNull
  public final com.pellavan.dzh103.view.LoadMoreListView resultList;

  @NonNull
  public final android.widget.TextView scenicSpot;

  @NonNull
  public final android.widget.TextView searchButton;

  /**
   * searchKeyword is the only EditText among these fields; searchButton is typed TextView, not
   * Button.
   */
  @NonNull
  public final android.widget.EditText searchKeyword;

  @NonNull
  public final android.widget.TextView subway;

  @NonNull
  public final android.widget.TextView supermarket;

  /**
   * Parameters run alphabetically: the subclass passes bindings[28], the R.id.adContainer view, as
   * adContainer and bindings[4] as searchKeyword. Two same-typed arguments swapped, such as
   * hospital and hotel, would compile but wire the wrong views.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainer,
      android.widget.ImageView back,
      android.widget.TextView bank,
      android.widget.TextView busStation,
      android.widget.TextView cinema,
      android.widget.TextView cityName,
      android.widget.ImageView cityNearCheck,
      android.widget.LinearLayout cityNearLayout,
      android.widget.LinearLayout citySelect,
      android.widget.TextView clearHistory,
      android.widget.ImageView clearKeyword,
      android.widget.TextView food,
      android.widget.TextView gasStation,
      android.widget.LinearLayout historyLayout,
      android.widget.ListView historyList,
      android.widget.TextView hospital,
      android.widget.TextView hotel,
      android.widget.TextView mall,
      android.widget.TextView noHistory,
      android.widget.TextView noResult,
      android.widget.TextView parking,
      android.widget.LinearLayout resultLayout,
      com.pellavan.dzh103.view.LoadMoreListView resultList,
      android.widget.TextView scenicSpot,
      android.widget.TextView searchButton,
      android.widget.EditText searchKeyword,
      android.widget.TextView subway,
      android.widget.TextView supermarket) {
    // _localFieldCount is forwarded unchanged; the subclass passes 0, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.back = back;
    this.bank = bank;
    this.busStation = busStation;
    this.cinema = cinema;
    this.cityName = cityName;
    this.cityNearCheck = cityNearCheck;
    this.cityNearLayout = cityNearLayout;
    this.citySelect = citySelect;
    this.clearHistory = clearHistory;
    this.clearKeyword = clearKeyword;
    this.food = food;
    this.gasStation = gasStation;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.hospital = hospital;
    this.hotel = hotel;
    this.mall = mall;
    this.noHistory = noHistory;
    this.noResult = noResult;
    this.parking = parking;
    this.resultLayout = resultLayout;
    this.resultList = resultList;
    this.scenicSpot = scenicSpot;
    this.searchButton = searchButton;
    this.searchKeyword = searchKeyword;
    this.subway = subway;
    this.supermarket = supermarket;
  }
}
