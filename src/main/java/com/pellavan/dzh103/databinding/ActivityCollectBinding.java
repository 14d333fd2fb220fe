/*
 * Base binding type for activity_collect.xml. It keeps eleven id-bearing views as public final
 * fields, each assigned once in the constructor from the parameter of the same name. The
 * parameters follow the alphabetical order of the field names, not layout order, so an
 * implementing class must pass each view at the matching position. Two TextViews passed in swapped
 * positions still compile but bind the wrong views.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of activity_collect.xml. */
public abstract class ActivityCollectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adLinearLayout;

  @NonNull
  public final android.widget.FrameLayout back;

  @NonNull
  public final android.widget.LinearLayout dataLine;

  @NonNull
  public final android.widget.TextView deleteAll;

  @NonNull
  public final android.widget.RelativeLayout include;

  @NonNull
  public final android.widget.TextView noData;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyView;

  @NonNull
  public final android.widget.ImageView returnImg;

  @NonNull
  public final android.widget.TextView toAdd;

  @NonNull
  public final android.widget.TextView tvAllSelected;

  @NonNull
  public final android.widget.TextView tvOkToolBarText;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of watched observable fields
   * from it. The implementing class passes 0.
   */
  public ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adLinearLayout,
      android.widget.FrameLayout back,
      android.widget.LinearLayout dataLine,
      android.widget.TextView deleteAll,
      android.widget.RelativeLayout include,
      android.widget.TextView noData,
      androidx.recyclerview.widget.RecyclerView recyView,
      android.widget.ImageView returnImg,
      android.widget.TextView toAdd,
      android.widget.TextView tvAllSelected,
      android.widget.TextView tvOkToolBarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.back = back;
    this.dataLine = dataLine;
    this.deleteAll = deleteAll;
    this.include = include;
    this.noData = noData;
    this.recyView = recyView;
    this.returnImg = returnImg;
    this.toAdd = toAdd;
    this.tvAllSelected = tvAllSelected;
    this.tvOkToolBarText = tvOkToolBarText;
  }
}
