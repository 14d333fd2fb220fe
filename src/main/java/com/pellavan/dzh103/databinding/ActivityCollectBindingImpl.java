/*
 * Creates the favourites-page binding from an inflated root. The static table gives each of the
 * eleven id-bearing views a slot from 1 to 11, and mapBindings walks the tree into a twelve-slot
 * array with the root at slot 0. The private constructor casts each slot to its view type and
 * passes them in the base class's parameter order. Nothing is bound from variables, so a rebind
 * only clears the dirty flag.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class ActivityCollectBindingImpl extends ActivityCollectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Adding an id-bearing view needs a new slot 12 here, a count of 13 in mapBindings and a
        // matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.returnImg, 3);
        sViewsWithIds.put(R.id.tvAllSelected, 4);
        sViewsWithIds.put(R.id.tvOkToolBarText, 5);
        sViewsWithIds.put(R.id.dataLine, 6);
        sViewsWithIds.put(R.id.recyView, 7);
        sViewsWithIds.put(R.id.deleteAll, 8);
        sViewsWithIds.put(R.id.noData, 9);
        sViewsWithIds.put(R.id.toAdd, 10);
        sViewsWithIds.put(R.id.adLinearLayout, 11);
    }

    public ActivityCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by table number, not by argument position. adLinearLayout comes first
        // but uses slot 11, and back uses slot 2. A cast to the wrong widget type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // This runs after the root's plain tag is cleared, so the root carries this binding.
        // invalidateAll then queues the first pass.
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
        // Any variable id is reported as handled; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only resets the flag. With no expressions to evaluate, a rebind leaves every view
        // as it was.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
