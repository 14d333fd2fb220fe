/*
 * Declares four final view fields that FragmentItemListTransBindingImpl sets once from slots of
 * its bindings array.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the id-carrying views of fragment_item_list_trans.xml. */
public abstract class FragmentItemListTransBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout countryLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView countryList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dataList;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Views arrive in field-name order, and the Impl passes slots 1, 2, 4, 3. countryList and
   * dataList share the RecyclerView type, so swapping them compiles and gives each field the
   * other's view.
   */
  public FragmentItemListTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout countryLayout,
      androidx.recyclerview.widget.RecyclerView countryList,
      androidx.recyclerview.widget.RecyclerView dataList,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryLayout = countryLayout;
    this.countryList = countryList;
    this.dataList = dataList;
    this.refreshLayout = refreshLayout;
  }
}
