/*
 * Holds final typed handles on a settings layout's toolbar, seven LinearLayouts and four
 * SwitchCompat toggles, all set once by the constructor from views a subclass has already located.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_setting.xml. */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adLinearLayout;

  /**
   * Four of the lay fields share a suffix with a switch field (Overlook, Rotate, Traffic, Zoom);
   * layAboutMe and layShareApp have no matching switch.
   */
  @NonNull
  public final android.widget.LinearLayout layAboutMe;

  @NonNull
  public final android.widget.LinearLayout layOverlook;

  @NonNull
  public final android.widget.LinearLayout layRotate;

  @NonNull
  public final android.widget.LinearLayout layShareApp;

  @NonNull
  public final android.widget.LinearLayout layTraffic;

  @NonNull
  public final android.widget.LinearLayout layZoom;

  /**
   * The switches are androidx SwitchCompat, so their state is read and set with isChecked and
   * setChecked.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchOverlook;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchRotate;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchTraffic;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchZoom;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar, so it is the type that
   * setSupportActionBar on an AppCompatActivity accepts.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Parameters are alphabetical, and the four SwitchCompat arguments share one type, so passing
   * them out of order compiles but wires the wrong switch.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adLinearLayout,
      android.widget.LinearLayout layAboutMe,
      android.widget.LinearLayout layOverlook,
      android.widget.LinearLayout layRotate,
      android.widget.LinearLayout layShareApp,
      android.widget.LinearLayout layTraffic,
      android.widget.LinearLayout layZoom,
      androidx.appcompat.widget.SwitchCompat switchOverlook,
      androidx.appcompat.widget.SwitchCompat switchRotate,
      androidx.appcompat.widget.SwitchCompat switchTraffic,
      androidx.appcompat.widget.SwitchCompat switchZoom,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.layAboutMe = layAboutMe;
    this.layOverlook = layOverlook;
    this.layRotate = layRotate;
    this.layShareApp = layShareApp;
    this.layTraffic = layTraffic;
    this.layZoom = layZoom;
    this.switchOverlook = switchOverlook;
    this.switchRotate = switchRotate;
    this.switchTraffic = switchTraffic;
    this.switchZoom = switchZoom;
    this.toolbar = toolbar;
  }
}
