/*
 * Concrete binding for the "near" layout, with no binding expressions or variables. A static table
 * maps 14 view ids to slots 1 through 14. mapBindings fills a 15-slot array from the root, and the
 * second constructor casts each slot into the argument the parent constructor expects. After
 * construction, the only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads,
 * and executeBindings clears under the instance lock.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class FragmentNearBindingImpl extends FragmentNearBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root RelativeLayout. The ids below fill slots 1 to 14, and these
        // numbers must match the indexes cast in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCitys, 1);
        sViewsWithIds.put(R.id.nearClicks, 2);
        sViewsWithIds.put(R.id.linBtnMeiShi, 3);
        sViewsWithIds.put(R.id.linBtnJingDian, 4);
        sViewsWithIds.put(R.id.linBtnJiuDian, 5);
        sViewsWithIds.put(R.id.linBtnYiYuan, 6);
        sViewsWithIds.put(R.id.linBtnYinHang, 7);
        sViewsWithIds.put(R.id.linBtnShangChang, 8);
        sViewsWithIds.put(R.id.linBtnChaoShi, 9);
        sViewsWithIds.put(R.id.linBtnTingCheChang, 10);
        sViewsWithIds.put(R.id.tabGwRelRoot, 11);
        sViewsWithIds.put(R.id.recyclerViewTab, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentNearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots means the root plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentNearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot numbers. For example,
        // slot 1 (tvCitys) is passed last as the TextView, and slot 13 is cast to
        // SmartRefreshLayout. A mismatch between a slot's real view and its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        // The root is always in slot 0. Its tag is cleared before setRootTag records this binding
        // on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with a single dirty bit and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so the reads in hasPendingBindings and the reset in executeBindings see a
        // consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true while storing nothing. No layout variables
        // exist to receive it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so a pass only resets the dirty bits to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
