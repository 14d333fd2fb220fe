/*
 * Declares four final view fields that ActivityShareAppBindingImpl sets once, through the
 * constructor, from slots of its bindings array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_share_app.xml. */
public abstract class ActivityShareAppBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adLinearLayout;

  @NonNull
  public final android.widget.TextView btnShare;

  @NonNull
  public final android.widget.ImageView ivQrCode;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Views arrive in field-name order, so the Impl passes slots 4, 3, 2, 1; _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  public ActivityShareAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adLinearLayout,
      android.widget.TextView btnShare,
      android.widget.ImageView ivQrCode,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.btnShare = btnShare;
    this.ivQrCode = ivQrCode;
    this.toolbar = toolbar;
  }
}
