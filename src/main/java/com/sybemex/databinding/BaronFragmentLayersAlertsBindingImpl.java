/*
 * Fills the alerts layer binding. A static table gives the RadioGroup and the four radio buttons
 * slots 1 to 5 of the array that mapBindings builds. Slot 0, the top ScrollView, is kept only in
 * the private mboundView0 field because the base class has no field for it. With no variables or
 * observed fields, setVariable returns true for any id, onFieldChange reports false, and
 * executeBindings just clears mDirtyFlags, which invalidateAll sets before requesting a rebind.
 */
package com.sybemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public class BaronFragmentLayersAlertsBindingImpl extends BaronFragmentLayersAlertsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the entries here: alerts 1, no_alerts 2, all_alerts 3,
        // poly_alerts 4, marine_alerts 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alerts, 1);
        sViewsWithIds.put(R.id.no_alerts, 2);
        sViewsWithIds.put(R.id.all_alerts, 3);
        sViewsWithIds.put(R.id.poly_alerts, 4);
        sViewsWithIds.put(R.id.marine_alerts, 5);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    private long mDirtyFlags = -1L;

    public BaronFragmentLayersAlertsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the ScrollView in slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaronFragmentLayersAlertsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are arranged to match the base constructor's alphabetical parameters, so slot
        // 3 goes to allAlerts and slot 5 to marineAlerts.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            );
        // The top view is kept privately; callers reach it through getRoot.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requested last so the first rebind sees every field assigned.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock that hasPendingBindings uses, so it stops reporting pending
            // work.
            mDirtyFlags = 0;
        }
    }

}
