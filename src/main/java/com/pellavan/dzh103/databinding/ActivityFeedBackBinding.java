/*
 * Base binding type for activity_feed_back.xml. It keeps the ad container, submit text, content
 * input and count text as public final fields, set once by the constructor in the order of its
 * view parameters. It declares no binding variables, so callers read and drive these views
 * directly.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_feed_back.xml. */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adContainer;

  @NonNull
  public final android.widget.TextView btnSubmit;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.TextView tvCount;

  public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adContainer,
      android.widget.TextView btnSubmit,
      android.widget.EditText etContent,
      android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.tvCount = tvCount;
  }
}
