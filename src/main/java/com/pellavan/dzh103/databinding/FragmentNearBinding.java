/*
 * Stores the views handed to the constructor in thirteen final fields whose names differ from the
 * argument names for every field except refreshLayout. There are no setters, so a binding's views
 * stay fixed once it is built, and only the position of each argument decides which field it lands
 * in.
 */
package com.pellavan.dzh103.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the id-carrying views of fragment_near.xml under the names NearFragment reads; the
 * arguments come in FragmentNearBindingImpl's order (the tab row's root is accepted but not kept).
 */
public abstract class FragmentNearBinding extends ViewDataBinding {
    /** linBtnChaoShi */
    @NonNull
    public final LinearLayout supermarketClick;
    /** linBtnJingDian */
    @NonNull
    public final LinearLayout scenicClick;
    /** linBtnJiuDian */
    @NonNull
    public final LinearLayout hotelClick;
    /** linBtnMeiShi */
    @NonNull
    public final LinearLayout foodClick;
    /** linBtnShangChang */
    @NonNull
    public final LinearLayout mallClick;
    /** linBtnTingCheChang */
    @NonNull
    public final LinearLayout parkingClick;
    /** linBtnYiYuan */
    @NonNull
    public final LinearLayout hospitalClick;
    /** linBtnYinHang */
    @NonNull
    public final LinearLayout bankClick;
    /** nearClicks: the search box */
    @NonNull
    public final RelativeLayout searchClick;
    /** recyclerView */
    @NonNull
    public final RecyclerView recyclerSpots;
    /** recyclerViewTab */
    @NonNull
    public final RecyclerView recyclerCountries;
    /**
     * The only field that keeps its argument's name.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /** tvCitys */
    @NonNull
    public final TextView tvCity;

    /**
     * Eight LinearLayout parameters come first, so a shifted argument still compiles but puts one
     * row's view in another row's field.
     */
    public FragmentNearBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout linBtnChaoShi, LinearLayout linBtnJingDian, LinearLayout linBtnJiuDian,
            LinearLayout linBtnMeiShi, LinearLayout linBtnShangChang, LinearLayout linBtnTingCheChang,
            LinearLayout linBtnYiYuan, LinearLayout linBtnYinHang, RelativeLayout nearClicks,
            RecyclerView recyclerView, RecyclerView recyclerViewTab, SmartRefreshLayout refreshLayout,
            RelativeLayout tabGwRelRoot, TextView tvCitys) {
        // _localFieldCount goes to ViewDataBinding unchanged, before any field is set, because
        // Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.supermarketClick = linBtnChaoShi;
        this.scenicClick = linBtnJingDian;
        this.hotelClick = linBtnJiuDian;
        this.foodClick = linBtnMeiShi;
        this.mallClick = linBtnShangChang;
        this.parkingClick = linBtnTingCheChang;
        this.hospitalClick = linBtnYiYuan;
        this.bankClick = linBtnYinHang;
        this.searchClick = nearClicks;
        // recyclerView becomes recyclerSpots and recyclerViewTab becomes recyclerCountries. Both
        // are RecyclerViews, so passing them the other way round compiles yet gives callers the
        // two lists swapped.
        this.recyclerSpots = recyclerView;
        this.recyclerCountries = recyclerViewTab;
        this.refreshLayout = refreshLayout;
        this.tvCity = tvCitys;
    }
}
