/*
 * Fills ActivityPathLineBinding from an inflated path-line layout and binds no data beyond that.
 * The public constructor has mapBindings collect the root and 45 id-carrying views into a 46-slot
 * array. The private constructor casts each slot to its field's type and, for slot 45, builds a
 * LayoutPathRouteBindingImpl around the included layout's root. hasPendingBindings reports a
 * dirty-flag word guarded by the instance lock, which executeBindings only clears.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class ActivityPathLineBindingImpl extends ActivityPathLineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 45 and slot 0 is the root; the layout_route slot holds the
        // root of the included layout, not one of its children.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.focus_view_first, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.et_start, 5);
        sViewsWithIds.put(R.id.iv_clear_start, 6);
        sViewsWithIds.put(R.id.et_end, 7);
        sViewsWithIds.put(R.id.iv_clear_end, 8);
        sViewsWithIds.put(R.id.iv_switch, 9);
        sViewsWithIds.put(R.id.layout_tab_drive, 10);
        sViewsWithIds.put(R.id.iv_tab_drive, 11);
        sViewsWithIds.put(R.id.tv_tab_drive, 12);
        sViewsWithIds.put(R.id.indicator_drive, 13);
        sViewsWithIds.put(R.id.layout_tab_bus, 14);
        sViewsWithIds.put(R.id.iv_tab_bus, 15);
        sViewsWithIds.put(R.id.tv_tab_bus, 16);
        sViewsWithIds.put(R.id.indicator_bus, 17);
        sViewsWithIds.put(R.id.layout_tab_walk, 18);
        sViewsWithIds.put(R.id.iv_tab_walk, 19);
        sViewsWithIds.put(R.id.tv_tab_walk, 20);
        sViewsWithIds.put(R.id.indicator_walk, 21);
        sViewsWithIds.put(R.id.focus_view_last, 22);
        sViewsWithIds.put(R.id.layout_shortcut, 23);
        sViewsWithIds.put(R.id.layout_home, 24);
        sViewsWithIds.put(R.id.tv_home, 25);
        sViewsWithIds.put(R.id.btn_edit_home, 26);
        sViewsWithIds.put(R.id.layout_company, 27);
        sViewsWithIds.put(R.id.tv_company, 28);
        sViewsWithIds.put(R.id.btn_edit_company, 29);
        sViewsWithIds.put(R.id.btn_collect, 30);
        sViewsWithIds.put(R.id.layout_history, 31);
        sViewsWithIds.put(R.id.lv_history, 32);
        sViewsWithIds.put(R.id.layout_no_history, 33);
        sViewsWithIds.put(R.id.tv_clear_history, 34);
        sViewsWithIds.put(R.id.layout_search_result, 35);
        sViewsWithIds.put(R.id.lv_search_result, 36);
        sViewsWithIds.put(R.id.layout_no_result, 37);
        sViewsWithIds.put(R.id.layout_no_line, 38);
        sViewsWithIds.put(R.id.layout_bus_route, 39);
        sViewsWithIds.put(R.id.rv_bus_route, 40);
        sViewsWithIds.put(R.id.layout_extra, 41);
        sViewsWithIds.put(R.id.tv_version, 42);
        sViewsWithIds.put(R.id.ad_container, 43);
        sViewsWithIds.put(R.id.layout_bottom_sheet, 44);
        sViewsWithIds.put(R.id.layout_route, 45);
    }

    public ActivityPathLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 46 must stay one more than the largest slot above, so a new id needs a put, a
        // larger count here and its slot passed in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityPathLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order:
        // adContainer comes first and takes bindings[43], the view with R.id.ad_container.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            // the included layout binds itself; DataBindingUtil.bind would need the mapper's layout ids
            , new LayoutPathRouteBindingImpl(bindingComponent, (View) bindings[45])
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ListView) bindings[32]
            , (com.pellavan.dzh103.view.LoadMoreListView) bindings[36]
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.ListView) bindings[40]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[42]
            );
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root so the library can return it for that view later; the
        // root's plain tag was reset to null just above.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings is true from here
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True after construction or any invalidateAll until executeBindings next runs.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Stores nothing and returns true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Never reports a change; with a local field count of 0, no observable is registered to call
     * it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears under the same lock that invalidateAll and hasPendingBindings take, because a
        // plain long write is not guaranteed atomic in Java and a reader could otherwise see a
        // torn value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at all ones, but invalidateAll in the private constructor sets it to 0x1 before
     * construction ends, since field initializers run right after the superclass constructor
     * returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
