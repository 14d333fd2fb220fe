/*
 * Base binding type for the about page. It keeps the app-name and version text views as final
 * fields, filled once by the constructor from whatever views the implementing class finds. It
 * declares no binding variables.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_about_me.xml. */
public abstract class ActivityAboutMeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAppName;

  @NonNull
  public final android.widget.TextView tvVersion;

  public ActivityAboutMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAppName,
      android.widget.TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }
}
