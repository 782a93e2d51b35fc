/*
 * Fills the display layer binding. A static table gives eleven view ids slots 1 to 11 in the array
 * that mapBindings builds, and the private constructor casts those slots into the base-class
 * fields. Slot 0, the top ScrollView, is held only in mboundView0. No variables or observed fields
 * exist, so setVariable returns true for any id, onFieldChange reports false, and executeBindings
 * only clears mDirtyFlags. invalidateAll sets that flag and requests a rebind, and
 * hasPendingBindings reports it until then.
 */
package com.sybemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public class BaronFragmentLayersDisplayBindingImpl extends BaronFragmentLayersDisplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the entries: the measurement group and its two buttons take 1
        // to 3, the transparency views take 4 to 6, and the map settings group and its four
        // buttons take 7 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.measurement_system_radio_buttons, 1);
        sViewsWithIds.put(R.id.measurement_system_imperial, 2);
        sViewsWithIds.put(R.id.measurement_system_metric, 3);
        sViewsWithIds.put(R.id.transparency_text, 4);
        sViewsWithIds.put(R.id.transparency_value, 5);
        sViewsWithIds.put(R.id.transparency_seek_bar, 6);
        sViewsWithIds.put(R.id.map_settings_radio_buttons, 7);
        sViewsWithIds.put(R.id.map_settings_basic, 8);
        sViewsWithIds.put(R.id.map_settings_satellite, 9);
        sViewsWithIds.put(R.id.map_settings_baron_light, 10);
        sViewsWithIds.put(R.id.map_settings_baron_dark, 11);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    private long mDirtyFlags = -1L;

    public BaronFragmentLayersDisplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the ScrollView in slot 0 plus eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BaronFragmentLayersDisplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. The casts follow the base constructor's
        // alphabetical order, so slot 11 goes first, to mapSettingsBaronDark.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The top view has no base-class field and is reached through getRoot.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind request comes after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since only one dirty state exists.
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
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }

}
