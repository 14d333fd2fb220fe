/*
 * Builds the main-screen binding from an inflated view tree. mapBindings places each of 29
 * id-carrying views into a 30-slot array according to the static table, and the private
 * constructor casts the slots into the superclass fields in field-name order. No expressions or
 * observables are involved, so the one dirty flag only tracks whether a rebind is pending, and
 * executeBindings clears it. The root is tagged with this binding before the first rebind is
 * scheduled.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class ActivityMBindingImpl extends ActivityMBinding {

    /**
     * Null, so mapBindings looks for no included layouts in this tree.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 1 to 29 in the order the ids are put below; slot 0 is not in this table, which
     * is why the array passed to mapBindings has 30 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.viewPager gets slot 1, and the constructor's last argument casts
        // bindings[1] to ViewPager2 for the viewPager field.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.mapPanel, 2);
        sViewsWithIds.put(R.id.searchBar, 3);
        sViewsWithIds.put(R.id.btnRouteTypeZero, 4);
        sViewsWithIds.put(R.id.btnRouteTypeOne, 5);
        sViewsWithIds.put(R.id.btnRouteTypeOneAlt, 6);
        sViewsWithIds.put(R.id.btnRouteTypeTwo, 7);
        sViewsWithIds.put(R.id.btnSubwayBusFirst, 8);
        sViewsWithIds.put(R.id.btnSubwayBusSecond, 9);
        sViewsWithIds.put(R.id.btnMore, 10);
        sViewsWithIds.put(R.id.btnGoHome, 11);
        sViewsWithIds.put(R.id.tvHome, 12);
        sViewsWithIds.put(R.id.btnEditHome, 13);
        sViewsWithIds.put(R.id.btnGoCompany, 14);
        sViewsWithIds.put(R.id.tvCompany, 15);
        sViewsWithIds.put(R.id.btnEditCompany, 16);
        sViewsWithIds.put(R.id.adContainer, 17);
        sViewsWithIds.put(R.id.tabHome, 18);
        sViewsWithIds.put(R.id.ivTabHome, 19);
        sViewsWithIds.put(R.id.tvTabHome, 20);
        sViewsWithIds.put(R.id.tabMap, 21);
        sViewsWithIds.put(R.id.ivTabMap, 22);
        sViewsWithIds.put(R.id.tvTabMap, 23);
        sViewsWithIds.put(R.id.tabNear, 24);
        sViewsWithIds.put(R.id.ivTabNear, 25);
        sViewsWithIds.put(R.id.tvTabNear, 26);
        sViewsWithIds.put(R.id.tabMine, 27);
        sViewsWithIds.put(R.id.ivTabMine, 28);
        sViewsWithIds.put(R.id.tvTabMine, 29);
    }

    public ActivityMBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 must cover the highest slot in sViewsWithIds, 29, plus slot 0, or the array would
        // be too short for the ids mapBindings places.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not the slots: adContainer is first and
     * reads bindings[17], where R.id.adContainer was put, and btnEditCompany second reads
     * bindings[16]. The leading 0 means no observable fields are tracked.
     */
    private ActivityMBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Placed after the root tag is set, so the rebind it schedules runs on a fully initialised
        // binding.
        invalidateAll();
    }

    /**
     * Marks the one dirty bit under the lock and then asks ViewDataBinding to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so it sees
     * their latest write.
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
     * Always false, matching the 0 local fields passed to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has nothing to set on the views; resetting the flag to 0 ends the pending state that
     * hasPendingBindings reports.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced with 1 by invalidateAll at the end of construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
