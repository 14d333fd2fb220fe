/*
 * Holds final, typed handles for the five id-carrying views of the panorama screen layout, two
 * LinearLayouts, an ImageView and two TextViews, each assigned once in the constructor after the
 * ViewDataBinding setup.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_panorama.xml. */
public abstract class ActivityPanoramaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adLinearLayout;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.TextView loadingText;

  @NonNull
  public final android.widget.TextView logoText;

  @NonNull
  public final android.widget.LinearLayout webLayout;

  /**
   * Arguments must come in field-name order; a subclass that passes them by position would
   * silently swap the two LinearLayouts, or the two TextViews, if it got the order wrong.
   */
  public ActivityPanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adLinearLayout,
      android.widget.ImageView closeButton,
      android.widget.TextView loadingText,
      android.widget.TextView logoText,
      android.widget.LinearLayout webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.closeButton = closeButton;
    this.loadingText = loadingText;
    this.logoText = logoText;
    this.webLayout = webLayout;
  }
}
