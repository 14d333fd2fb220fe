/*
 * Creates the more-screen binding from an inflated tree. mapBindings fills a 12-slot array from
 * the eleven-entry id table, and the private constructor casts each slot into the superclass
 * fields in their declared order. Nothing is bound beyond the views themselves, so the single
 * dirty flag only marks a pending rebind, and executeBindings clears it.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class ActivityMoreBindingImpl extends ActivityMoreBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id a slot from 1 to 11 in the order listed below; slot 0 is not in this table, so
     * mapBindings is asked for 12 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.toolbar gets slot 1, and the constructor's last argument casts
        // bindings[1] to Toolbar for the toolbar field.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.h, 2);
        sViewsWithIds.put(R.id.g, 3);
        sViewsWithIds.put(R.id.d, 4);
        sViewsWithIds.put(R.id.e, 5);
        sViewsWithIds.put(R.id.i, 6);
        sViewsWithIds.put(R.id.k, 7);
        sViewsWithIds.put(R.id.c, 8);
        sViewsWithIds.put(R.id.j, 9);
        sViewsWithIds.put(R.id.f, 10);
        sViewsWithIds.put(R.id.a, 11);
    }

    public ActivityMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order is the superclass field order, not the slot order: the first argument,
     * bindings[11], is where R.id.a was put and fills field a, and the second, bindings[8], is the
     * slot for R.id.c.
     */
    private ActivityMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Comes after setRootTag, so the rebind it schedules finds the binding fully attached to
        // its root.
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, then requests a rebind from ViewDataBinding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings resets the flag after the constructor's invalidateAll.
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
     * No observable fields are registered (local field count 0), so this always reports that no
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so clearing the flag is all a rebind does here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts all-ones, but invalidateAll in the constructor sets it to 1 before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
