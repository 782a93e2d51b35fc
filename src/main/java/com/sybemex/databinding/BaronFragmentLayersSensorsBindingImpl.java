/*
 * Builds the sensors-layers binding by collecting the tree's views into an array and passing them
 * up in the parent's parameter order. The layout declares no variables or observed fields. The
 * dirty flags therefore serve only to schedule a single pass that clears them, and no view value
 * is ever set.
 */
package com.sybemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybemex.R;

public class BaronFragmentLayersSensorsBindingImpl extends BaronFragmentLayersSensorsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 10 to the ten ids, leaving slot 0 for the root ScrollView, which has no
     * entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sensors, 1);
        sViewsWithIds.put(R.id.no_sensors, 2);
        sViewsWithIds.put(R.id.basic_sensors, 3);
        sViewsWithIds.put(R.id.advanced_sensors, 4);
        sViewsWithIds.put(R.id.tropical_hurricane, 5);
        sViewsWithIds.put(R.id.hurricane_hunter, 6);
        sViewsWithIds.put(R.id.spaghetti_plots, 7);
        sViewsWithIds.put(R.id.nws_storm_vectors, 8);
        sViewsWithIds.put(R.id.baron_storm_vectors, 9);
        sViewsWithIds.put(R.id.lightning_strikes, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * All bits set at start, so the binding already counts as pending before invalidateAll
     * replaces the flags with 0x1.
     */
    private long mDirtyFlags = -1L;

    public BaronFragmentLayersSensorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root slot plus ten id slots. A view whose id is not listed here is not
        // placed in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BaronFragmentLayersSensorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers come from sViewsWithIds. For example, advancedSensors is the first
        // argument and comes from slot 4, and lightningStrikes comes from slot 10.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Drops the root's plain tag used during mapping, then setRootTag records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures one pending pass exists right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only requests a rebind; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending until a binding pass resets mDirtyFlags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is answered true and the argument is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never signals a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass does nothing but clear the flags, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
