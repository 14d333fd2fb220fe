/*
 * Concrete binding for the "me" layout, with no binding expressions or variables. The static table
 * maps each view id to a slot, and mapBindings fills an 18-slot array from the root view. The
 * second constructor casts those slots into the parent's view fields and then requests one binding
 * pass. After that, mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads
 * it, and executeBindings clears it, each under the instance lock.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so the table below is the only source of slot numbers. Slot 0 is
        // kept for the root, which is why ids start at 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickSet, 1);
        sViewsWithIds.put(R.id.rel_alg_2, 2);
        sViewsWithIds.put(R.id.imgAlg3, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvLoginHeaderStatue, 5);
        sViewsWithIds.put(R.id.linLoginNotVip, 6);
        sViewsWithIds.put(R.id.linBtnShouCangDian, 7);
        sViewsWithIds.put(R.id.collImg, 8);
        sViewsWithIds.put(R.id.cardFeekClick, 9);
        sViewsWithIds.put(R.id.img2Options, 10);
        sViewsWithIds.put(R.id.clickHttp, 11);
        sViewsWithIds.put(R.id.img2Options2, 12);
        sViewsWithIds.put(R.id.clickPrivacy, 13);
        sViewsWithIds.put(R.id.img2Options34, 14);
        sViewsWithIds.put(R.id.clickLogOut, 15);
        sViewsWithIds.put(R.id.clickOutLogin, 16);
        sViewsWithIds.put(R.id.adLinearLayout, 17);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots means the root at slot 0 plus the 17 ids from the table. For example,
        // R.id.adLinearLayout was put at 17, so bindings[17] holds that LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. Each cast must match the
        // slot assigned in the static table, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root RelativeLayout always lands in slot 0. Its tag is cleared before setRootTag
        // marks the root as belonging to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces it with a
        // single bit so the first pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write is locked so hasPendingBindings and executeBindings, which take the same
        // lock, never see a partial update. requestRebind runs outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is queued. The flags only drop to 0 when
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything, because the layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a binding pass only clears the dirty bits.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
