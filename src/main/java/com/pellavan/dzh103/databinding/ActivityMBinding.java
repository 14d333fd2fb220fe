/*
 * Gives typed, final access to the 29 id-carrying views of the main screen layout: a ViewPager2,
 * one FrameLayout, and TextView, LinearLayout and ImageView handles, including three for each of
 * four tabs. The constructor fills them once, after the ViewDataBinding setup.
 * ActivityMBindingImpl calls it with views taken from its mapped array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_m.xml. */
public abstract class ActivityMBinding extends ViewDataBinding {
  /**
   * A FrameLayout here, whereas the line-details binding's adContainer is a LinearLayout, so code
   * shared by both screens can only treat the two as ViewGroup.
   */
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.TextView btnEditCompany;

  @NonNull
  public final android.widget.TextView btnEditHome;

  /**
   * Declared as a LinearLayout, so it has no setText; only ViewGroup and View methods apply
   * without a cast. The same holds for btnGoCompany.
   */
  @NonNull
  public final android.widget.LinearLayout btnGoCompany;

  @NonNull
  public final android.widget.LinearLayout btnGoHome;

  @NonNull
  public final android.widget.TextView btnMore;

  @NonNull
  public final android.widget.TextView btnRouteTypeOne;

  @NonNull
  public final android.widget.TextView btnRouteTypeOneAlt;

  @NonNull
  public final android.widget.TextView btnRouteTypeTwo;

  @NonNull
  public final android.widget.TextView btnRouteTypeZero;

  @NonNull
  public final android.widget.TextView btnSubwayBusFirst;

  @NonNull
  public final android.widget.TextView btnSubwayBusSecond;

  @NonNull
  public final android.widget.ImageView ivTabHome;

  @NonNull
  public final android.widget.ImageView ivTabMap;

  @NonNull
  public final android.widget.ImageView ivTabMine;

  @NonNull
  public final android.widget.ImageView ivTabNear;

  @NonNull
  public final android.widget.LinearLayout mapPanel;

  @NonNull
  public final android.widget.TextView searchBar;

  /**
   * Each of the four tabs has three handles, a LinearLayout, an ImageView and a TextView, so
   * changing one tab's appearance can involve the matching ivTab and tvTab fields as well.
   */
  @NonNull
  public final android.widget.LinearLayout tabHome;

  @NonNull
  public final android.widget.LinearLayout tabMap;

  @NonNull
  public final android.widget.LinearLayout tabMine;

  @NonNull
  public final android.widget.LinearLayout tabNear;

  @NonNull
  public final android.widget.TextView tvCompany;

  @NonNull
  public final android.widget.TextView tvHome;

  @NonNull
  public final android.widget.TextView tvTabHome;

  @NonNull
  public final android.widget.TextView tvTabMap;

  @NonNull
  public final android.widget.TextView tvTabMine;

  @NonNull
  public final android.widget.TextView tvTabNear;

  /**
   * An androidx ViewPager2; this binding sets nothing on it, so its adapter and any page callbacks
   * are the caller's to install.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Takes the 29 views in field-name order. ActivityMBindingImpl must pass its casts in the same
   * order; most of the views are TextViews, so a misordering would compile and quietly swap them.
   */
  public ActivityMBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainer,
      android.widget.TextView btnEditCompany,
      android.widget.TextView btnEditHome,
      android.widget.LinearLayout btnGoCompany,
      android.widget.LinearLayout btnGoHome,
      android.widget.TextView btnMore,
      android.widget.TextView btnRouteTypeOne,
      android.widget.TextView btnRouteTypeOneAlt,
      android.widget.TextView btnRouteTypeTwo,
      android.widget.TextView btnRouteTypeZero,
      android.widget.TextView btnSubwayBusFirst,
      android.widget.TextView btnSubwayBusSecond,
      android.widget.ImageView ivTabHome,
      android.widget.ImageView ivTabMap,
      android.widget.ImageView ivTabMine,
      android.widget.ImageView ivTabNear,
      android.widget.LinearLayout mapPanel,
      android.widget.TextView searchBar,
      android.widget.LinearLayout tabHome,
      android.widget.LinearLayout tabMap,
      android.widget.LinearLayout tabMine,
      android.widget.LinearLayout tabNear,
      android.widget.TextView tvCompany,
      android.widget.TextView tvHome,
      android.widget.TextView tvTabHome,
      android.widget.TextView tvTabMap,
      android.widget.TextView tvTabMine,
      android.widget.TextView tvTabNear,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    // Must run before the field assignments, because Java requires the superclass constructor call
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnEditCompany = btnEditCompany;
    this.btnEditHome = btnEditHome;
    this.btnGoCompany = btnGoCompany;
    this.btnGoHome = btnGoHome;
    this.btnMore = btnMore;
    this.btnRouteTypeOne = btnRouteTypeOne;
    this.btnRouteTypeOneAlt = btnRouteTypeOneAlt;
    this.btnRouteTypeTwo = btnRouteTypeTwo;
    this.btnRouteTypeZero = btnRouteTypeZero;
    this.btnSubwayBusFirst = btnSubwayBusFirst;
    this.btnSubwayBusSecond = btnSubwayBusSecond;
    this.ivTabHome = ivTabHome;
    this.ivTabMap = ivTabMap;
    this.ivTabMine = ivTabMine;
    this.ivTabNear = ivTabNear;
    this.mapPanel = mapPanel;
    this.searchBar = searchBar;
    this.tabHome = tabHome;
    this.tabMap = tabMap;
    this.tabMine = tabMine;
    this.tabNear = tabNear;
    this.tvCompany = tvCompany;
    this.tvHome = tvHome;
    this.tvTabHome = tvTabHome;
    this.tvTabMap = tvTabMap;
    this.tvTabMine = tvTabMine;
    this.tvTabNear = tvTabNear;
    this.viewPager = viewPager;
  }
}
