/*
 * Keeps nine final view references, all set once by the constructor from views a subclass has
 * already located, such as the mapped array in ActivityRadarBindingImpl.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_radar.xml. */
public abstract class ActivityRadarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView accuracyText;

  @NonNull
  public final android.widget.LinearLayout adLayout;

  @NonNull
  public final android.widget.ImageView clickFinish;

  @NonNull
  public final android.widget.TextView directionText;

  @NonNull
  public final android.widget.TextView latitudeText;

  @NonNull
  public final android.widget.TextView longitudeText;

  /**
   * Typed as the app's SatelliteView, so its own members are reachable without a cast.
   */
  @NonNull
  public final com.pellavan.dzh103.view.SatelliteView radarView;

  @NonNull
  public final android.widget.TextView satelliteCountText;

  @NonNull
  public final android.widget.LinearLayout satelliteTypeLayout;

  /**
   * Parameters are in alphabetical field order; the subclass passes bindings[8], the
   * R.id.accuracyText view, first. Swapping two same-typed arguments, such as latitudeText and
   * longitudeText, would compile but wire the wrong views.
   */
  public ActivityRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView accuracyText,
      android.widget.LinearLayout adLayout,
      android.widget.ImageView clickFinish,
      android.widget.TextView directionText,
      android.widget.TextView latitudeText,
      android.widget.TextView longitudeText,
      com.pellavan.dzh103.view.SatelliteView radarView,
      android.widget.TextView satelliteCountText,
      android.widget.LinearLayout satelliteTypeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyText = accuracyText;
    this.adLayout = adLayout;
    this.clickFinish = clickFinish;
    this.directionText = directionText;
    this.latitudeText = latitudeText;
    this.longitudeText = longitudeText;
    this.radarView = radarView;
    this.satelliteCountText = satelliteCountText;
    this.satelliteTypeLayout = satelliteTypeLayout;
  }
}
