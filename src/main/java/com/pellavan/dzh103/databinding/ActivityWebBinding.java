/*
 * Declares five final view fields that ActivityWebBindingImpl sets once from slots of its bindings
 * array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_web.xml. */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adContainer;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView retryView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout webContainer;

  /**
   * Views arrive in field-name order, so the Impl passes slots 5, 2, 4, 1, 3. No two of the five
   * parameter types are assignable to each other, so passing the arguments out of order fails to
   * compile.
   */
  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adContainer,
      android.widget.ProgressBar progressBar,
      android.widget.TextView retryView,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.progressBar = progressBar;
    this.retryView = retryView;
    this.toolbar = toolbar;
    this.webContainer = webContainer;
  }
}
