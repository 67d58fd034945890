/*
 * Binds an inflated coordinates layout to PartCoordinatesBinding: a static table assigns the
 * sixteen named views to slots 1 to 16, mapBindings collects them with the root LinearLayout in
 * slot 0, and the constructor passes them to the base class while keeping the root privately. With
 * no variables or observed fields, mDirtyFlags under the instance monitor is the only state.
 * invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it without
 * touching any picker or radio.
 */
package com.fenletix.android.commons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.android.commons.BR;
import com.fenletix.android.commons.R;

@SuppressWarnings("unchecked")
public class PartCoordinatesBindingImpl extends PartCoordinatesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Latitude views take slots 1 to 8 in layout order: radios first, then degrees, minutes,
        // minutes symbol, seconds, milli and seconds symbol. Longitude repeats the same order in
        // slots 9 to 16, so each longitude slot is its latitude slot plus 8.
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
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PartCoordinatesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 17 is the 16 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PartCoordinatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes alphabetical field order, so the slots are reordered:
        // latMinutesSymbol gets slot 5, numberLatMilli slot 7, numberLngMilli slot 15 and
        // radioLatNorth slot 1. Swapping two indices of the same type would still compile but
        // would wire the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.NumberPicker) bindings[7]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.NumberPicker) bindings[6]
            , (android.widget.NumberPicker) bindings[11]
            , (android.widget.NumberPicker) bindings[15]
            , (android.widget.NumberPicker) bindings[12]
            , (android.widget.NumberPicker) bindings[14]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            );
        // The root LinearLayout has no id entry and is reachable only here, not through the base
        // class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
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
        // Any variable id is accepted and true is returned, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
