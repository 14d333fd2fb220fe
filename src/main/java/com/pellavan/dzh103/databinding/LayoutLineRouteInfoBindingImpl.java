/*
 * Fills a LayoutLineRouteInfoBinding from an inflated root. Six ids map to slots 1 to 6,
 * mapBindings fills a 7-entry array, and the private constructor casts the slots into the base
 * order. No expressions are bound, so a binding pass only clears mDirtyFlags.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class LayoutLineRouteInfoBindingImpl extends LayoutLineRouteInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run in put order: route_name_layout is slot 1 and step_recycler slot 6, while slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.route_name_layout, 1);
        sViewsWithIds.put(R.id.time_text, 2);
        sViewsWithIds.put(R.id.walk_distance_text, 3);
        sViewsWithIds.put(R.id.route_summary_text, 4);
        sViewsWithIds.put(R.id.navigation_layout, 5);
        sViewsWithIds.put(R.id.step_recycler, 6);
    }

    public LayoutLineRouteInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutLineRouteInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots 5, 1, 4, 6, 2 and 3 in turn. Slots 4, 2 and 3 are all TextViews, so mixing
        // them up compiles and runs but shows text in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.pellavan.dzh103.view.WarpLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All 64 bits start set; the initializer runs just after the superclass constructor, before
     * invalidateAll in the constructor rewrites it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
