/*
 * Creates the register-page binding from an inflated root. The static table numbers eleven views,
 * from backButton at 1 to adLayout at 11, and mapBindings collects them into a twelve-slot array.
 * The private constructor casts and reorders the slots for the base class. With no variables or
 * observables, the dirty flag only marks a pending pass, which executeBindings clears.
 */
package com.pellavan.dzh103.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

public class ActivityGisterBindingImpl extends ActivityGisterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These numbers must stay in step with the casts below and with the count 12 given to
        // mapBindings. Adding a view means a new slot 12 and a count of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.accountEdit, 3);
        sViewsWithIds.put(R.id.passwordEdit, 4);
        sViewsWithIds.put(R.id.verifyCodeEdit, 5);
        sViewsWithIds.put(R.id.registerButton, 6);
        sViewsWithIds.put(R.id.agreeLayout, 7);
        sViewsWithIds.put(R.id.agreeCheckBox, 8);
        sViewsWithIds.put(R.id.userAgreementText, 9);
        sViewsWithIds.put(R.id.privacyPolicyText, 10);
        sViewsWithIds.put(R.id.adLayout, 11);
    }

    public ActivityGisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // accountEdit, the first base argument, comes from slot 3, and verifyCodeEdit, the last,
        // comes from slot 5. The root stays at slot 0 and is not passed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The root is tagged with this binding before invalidateAll requests the first rebind.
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
        // Returns true for any id without storing anything, because the binding keeps no
        // variables.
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
     * All ones at construction, reset to 1 by the constructor's invalidateAll, and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
