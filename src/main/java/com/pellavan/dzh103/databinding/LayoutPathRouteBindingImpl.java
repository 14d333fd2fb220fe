/*
 * Builds the route panel binding from an inflated root view. sViewsWithIds maps each view id to a
 * slot of a 12-slot array, mapBindings fills that array from the view tree, and the private
 * constructor hands the slots to the base class. The layout binds no variables. So setVariable
 * stores nothing, onFieldChange never reports a change, and executeBindings only clears the dirty
 * flags that invalidateAll set.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class LayoutPathRouteBindingImpl extends LayoutPathRouteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids take slots 1 to 11; the root plus these 11 ids
        // make the 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_route1, 1);
        sViewsWithIds.put(R.id.tv_time1, 2);
        sViewsWithIds.put(R.id.tv_distance1, 3);
        sViewsWithIds.put(R.id.layout_route2, 4);
        sViewsWithIds.put(R.id.tv_time2, 5);
        sViewsWithIds.put(R.id.tv_distance2, 6);
        sViewsWithIds.put(R.id.layout_route3, 7);
        sViewsWithIds.put(R.id.tv_time3, 8);
        sViewsWithIds.put(R.id.tv_distance3, 9);
        sViewsWithIds.put(R.id.btn_navigate, 10);
        sViewsWithIds.put(R.id.rv_route_details, 11);
    }

    public LayoutPathRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the array size (root plus 11 views with ids); adding a view id to the map
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutPathRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. The slots are reordered to match the base
        // constructor: bindings[10] is btn_navigate and goes first because btnNavigate is the
        // first parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after all views are mapped.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses; it means rebind everything.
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
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x1 right
     * away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
