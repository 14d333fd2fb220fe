/*
 * Builds the line-details binding from an already inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings fill a 39-slot array using the static id-to-slot table. The private
 * constructor casts each slot and passes it to the superclass in field order, then wraps slot 38
 * in its own route-info binding. No expressions or observables are bound, so the single dirty flag
 * only records whether a rebind is pending, and executeBindings just clears it. Construction ends
 * by tagging the root with this binding and scheduling a rebind.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class ActivityLineDetailsBindingImpl extends ActivityLineDetailsBinding {

    /**
     * Null because mapBindings is given no table of included layouts; the route_info include is
     * instead found by its id in slot 38 and bound separately in the constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The slots run from 1 to 38 and slot 0
     * is not in this table, which is why mapBindings is asked for an array of 39.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.map_view goes to slot 1, and the constructor's cast of bindings[1] to
        // MapView becomes the mapView field.
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.search_layout, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.search_edit, 6);
        sViewsWithIds.put(R.id.clear_button, 7);
        sViewsWithIds.put(R.id.search_button, 8);
        sViewsWithIds.put(R.id.ad_container, 9);
        sViewsWithIds.put(R.id.search_result_layout, 10);
        sViewsWithIds.put(R.id.result_list, 11);
        sViewsWithIds.put(R.id.empty_view, 12);
        sViewsWithIds.put(R.id.history_layout, 13);
        sViewsWithIds.put(R.id.clear_history_button, 14);
        sViewsWithIds.put(R.id.history_list, 15);
        sViewsWithIds.put(R.id.empty_history_view, 16);
        sViewsWithIds.put(R.id.panel_space, 17);
        sViewsWithIds.put(R.id.map_tools_layout, 18);
        sViewsWithIds.put(R.id.traffic_button, 19);
        sViewsWithIds.put(R.id.layer_button, 20);
        sViewsWithIds.put(R.id.location_button, 21);
        sViewsWithIds.put(R.id.bottom_view, 22);
        sViewsWithIds.put(R.id.version_text, 23);
        sViewsWithIds.put(R.id.selected_poi_layout, 24);
        sViewsWithIds.put(R.id.selected_poi_name_text, 25);
        sViewsWithIds.put(R.id.selected_poi_address_text, 26);
        sViewsWithIds.put(R.id.set_address_button, 27);
        sViewsWithIds.put(R.id.set_address_text, 28);
        sViewsWithIds.put(R.id.poi_detail_layout, 29);
        sViewsWithIds.put(R.id.poi_name_text, 30);
        sViewsWithIds.put(R.id.poi_address_text, 31);
        sViewsWithIds.put(R.id.collect_button, 32);
        sViewsWithIds.put(R.id.collect_icon, 33);
        sViewsWithIds.put(R.id.route_button, 34);
        sViewsWithIds.put(R.id.street_view_button, 35);
        sViewsWithIds.put(R.id.navigate_button, 36);
        sViewsWithIds.put(R.id.bottom_sheet, 37);
        sViewsWithIds.put(R.id.route_info, 38);
    }

    /**
     * Delegating with this(...) lets mapBindings fill the array before the superclass constructor
     * runs, since those views are superclass constructor arguments. root must already be inflated,
     * because only views under it are searched.
     */
    public ActivityLineDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the superclass field names, not the slot numbers. For example,
     * the first argument, bindings[9], is the ad_container slot and becomes adContainer. The 0
     * tells ViewDataBinding that no observable local fields are tracked, which is consistent with
     * onFieldChange returning false.
     */
    private ActivityLineDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ListView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.pellavan.dzh103.view.LoadMoreListView) bindings[11]
            , (android.widget.TextView) bindings[34]
            // the included layout binds itself; DataBindingUtil.bind would need the mapper's layout ids
            , new LayoutLineRouteInfoBindingImpl(bindingComponent, (View) bindings[38])
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[23]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view, after slot 0's tag was cleared just above, so the
        // binding can later be looked up from the root.
        setRootTag(root);
        // Called last, after every field and the root tag are in place, so the rebind it schedules
        // sees a fully built binding.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the one flag this binding uses, then asks ViewDataBinding to schedule
     * executeBindings; the lock keeps this write ordered with hasPendingBindings and
     * executeBindings on other threads.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, because the constructor's
     * invalidateAll leaves the flag at 1; for example, once executePendingBindings has run, the
     * flag is 0 and this returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered (local field count 0), so no field change ever asks for
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, the only work is resetting the flag, so views keep whatever
     * the layout or the calling code set on them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 1 before
     * any binding work; every read and write is made under this object's lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
