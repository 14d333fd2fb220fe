/*
 * Fills ActivitySearchBinding from an inflated search layout without binding any data. mapBindings
 * collects the root and 28 id-carrying views into 29 slots, and the private constructor casts them
 * into the superclass in its parameter order. A dirty-flag word guarded by the instance lock tells
 * the library whether executeBindings still has to run.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 28 and slot 0 is the root; R.id.back is slot 1, so bindings[1]
        // becomes the back ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.citySelect, 2);
        sViewsWithIds.put(R.id.cityName, 3);
        sViewsWithIds.put(R.id.searchKeyword, 4);
        sViewsWithIds.put(R.id.clearKeyword, 5);
        sViewsWithIds.put(R.id.searchButton, 6);
        sViewsWithIds.put(R.id.cityNearLayout, 7);
        sViewsWithIds.put(R.id.cityNearCheck, 8);
        sViewsWithIds.put(R.id.historyLayout, 9);
        sViewsWithIds.put(R.id.food, 10);
        sViewsWithIds.put(R.id.scenicSpot, 11);
        sViewsWithIds.put(R.id.hotel, 12);
        sViewsWithIds.put(R.id.hospital, 13);
        sViewsWithIds.put(R.id.bank, 14);
        sViewsWithIds.put(R.id.mall, 15);
        sViewsWithIds.put(R.id.supermarket, 16);
        sViewsWithIds.put(R.id.parking, 17);
        sViewsWithIds.put(R.id.gasStation, 18);
        sViewsWithIds.put(R.id.busStation, 19);
        sViewsWithIds.put(R.id.subway, 20);
        sViewsWithIds.put(R.id.cinema, 21);
        sViewsWithIds.put(R.id.historyList, 22);
        sViewsWithIds.put(R.id.noHistory, 23);
        sViewsWithIds.put(R.id.clearHistory, 24);
        sViewsWithIds.put(R.id.resultLayout, 25);
        sViewsWithIds.put(R.id.resultList, 26);
        sViewsWithIds.put(R.id.noResult, 27);
        sViewsWithIds.put(R.id.adContainer, 28);
    }

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 29 covers slots 0 through 28: one for the root and one for each mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is bindings[28] because adContainer sorts first among the
        // superclass's fields; slot numbers come from the map above, argument order from the
        // superclass.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ListView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (com.pellavan.dzh103.view.LoadMoreListView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        // Links this binding to its root view only after every cast has succeeded, so a
        // ClassCastException above leaves no binding registered on the view.
        setRootTag(root);
        // Starts with one dirty bit set and a rebind requested, which is why hasPendingBindings
        // stays true until executeBindings has run.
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

    /**
     * Returns true for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false; no observable is registered when the local field count is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the lock because a long write is not guaranteed atomic in Java, so a concurrent
        // hasPendingBindings never sees a torn value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value never survives construction, since invalidateAll in the private
     * constructor sets it to 0x1 after field initializers run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
