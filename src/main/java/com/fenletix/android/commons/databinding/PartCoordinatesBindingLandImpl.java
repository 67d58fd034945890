/*
 * Binds one coordinate-entry layout through the androidx data binding library: the static table
 * gives each latitude and longitude widget a slot, mapBindings fills a 17-slot array from the view
 * tree, and the private constructor hands those views to PartCoordinatesBinding. A single dirty
 * bit tracks pending work; invalidateAll sets it and executeBindings clears it without writing to
 * any view.
 */
package com.fenletix.android.commons.databinding;

import android.view.View;

import com.fenletix.android.commons.R;

public class PartCoordinatesBindingLandImpl extends PartCoordinatesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each widget's resource id to its slot in the bindings array; slots 1 to 16 are used
     * here and slot 0 is left for the root layout, which is why 17 is passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio_lat_north, 1);
        sViewsWithIds.put(R.id.radio_lat_south, 2);
        sViewsWithIds.put(R.id.number_lat_degrees, 3);
        sViewsWithIds.put(R.id.number_lat_minutes, 4);
        sViewsWithIds.put(R.id.lat_minutes_symbol, 5);
        sViewsWithIds.put(R.id.number_lat_seconds, 6);
        sViewsWithIds.put(R.id.number_lat_milli, 7);
        sViewsWithIds.put(R.id.lat_seconds_symbol, 8);
        sViewsWithIds.put(R.id.radio_lng_east, 9);
        sViewsWithIds.put(R.id.radio_lng_west, 10);
        sViewsWithIds.put(R.id.number_lng_degrees, 11);
        sViewsWithIds.put(R.id.number_lng_minutes, 12);
        sViewsWithIds.put(R.id.lng_minutes_symbol, 13);
        sViewsWithIds.put(R.id.number_lng_seconds, 14);
        sViewsWithIds.put(R.id.number_lng_milli, 15);
        sViewsWithIds.put(R.id.lng_seconds_symbol, 16);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts as -1L with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public PartCoordinatesBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PartCoordinatesBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the table above: slot 3 is number_lat_degrees and slot 7 is
        // number_lat_milli, passed as the first two NumberPickers. The 0 is the count of observed
        // local fields, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[16], (android.widget.NumberPicker) bindings[3], (android.widget.NumberPicker) bindings[7], (android.widget.NumberPicker) bindings[4], (android.widget.NumberPicker) bindings[6], (android.widget.NumberPicker) bindings[11], (android.widget.NumberPicker) bindings[15], (android.widget.NumberPicker) bindings[12], (android.widget.NumberPicker) bindings[14], (androidx.appcompat.widget.AppCompatRadioButton) bindings[1], (androidx.appcompat.widget.AppCompatRadioButton) bindings[2], (androidx.appcompat.widget.AppCompatRadioButton) bindings[9], (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which later resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag and writes to no view, so hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
