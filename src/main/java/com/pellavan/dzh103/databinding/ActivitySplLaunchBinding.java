/*
 * Declares two final view fields that ActivitySplLaunchBindingImpl sets once from slots 2 and 1 of
 * its bindings array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_spl_launch.xml. */
public abstract class ActivitySplLaunchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.FrameLayout splashContainer;

  /**
   * The arguments come in field order, ivIcon then splashContainer, not in slot order.
   */
  public ActivitySplLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.FrameLayout splashContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.splashContainer = splashContainer;
  }
}
