/*
 * Binds the large-screen portrait weather-entry layout. A static table gives 21 view ids slots 2
 * to 22 of a 23-slot array; slot 0 is the root LinearLayout and slot 1 the included
 * part_weather_buttons binding. The private constructor feeds those slots to the
 * PartWeatherBinding constructor, links the included binding and then invalidates everything. One
 * dirty-flag word, read and written under this object's lock, tracks pending work. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to the included binding.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class PartWeatherBindingLargePortImpl extends PartWeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Holds 23 slots to match mapBindings; slot 0, the root, includes part_weather_buttons as
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"part_weather_buttons"}, new int[]{1}, new int[]{R.layout.part_weather_buttons});
        // Slot numbers must stay in step with the casts in the constructor. The order here is the
        // same as the large landscape layout, with spinner_weather_sky at slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_weather_pressure, 2);
        sViewsWithIds.put(R.id.text_weather_pressure_unit, 3);
        sViewsWithIds.put(R.id.edit_weather_air_temp, 4);
        sViewsWithIds.put(R.id.text_log_entry_air_temp_units, 5);
        sViewsWithIds.put(R.id.spinner_weather_rain, 6);
        sViewsWithIds.put(R.id.edit_weather_relative_humidity, 7);
        sViewsWithIds.put(R.id.edit_weather_relative_humidity_units, 8);
        sViewsWithIds.put(R.id.spinner_weather_visibility, 9);
        sViewsWithIds.put(R.id.spinner_weather_sky, 10);
        sViewsWithIds.put(R.id.spinner_weather_wind_direction, 11);
        sViewsWithIds.put(R.id.edit_weather_wind_direction_degrees, 12);
        sViewsWithIds.put(R.id.appCompatTextView5, 13);
        sViewsWithIds.put(R.id.button_weather_wind_direction, 14);
        sViewsWithIds.put(R.id.spinner_weather_wind_strength, 15);
        sViewsWithIds.put(R.id.edit_weather_wind_speed, 16);
        sViewsWithIds.put(R.id.text_log_entry_wind_speed_units, 17);
        sViewsWithIds.put(R.id.spinner_weather_sea, 18);
        sViewsWithIds.put(R.id.edit_weather_wave_height, 19);
        sViewsWithIds.put(R.id.text_log_entry_wave_height_units, 20);
        sViewsWithIds.put(R.id.edit_weather_water_temp, 21);
        sViewsWithIds.put(R.id.text_log_entry_water_temp_units, 22);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces this with 0x1. Any
     * nonzero value means work is pending.
     */
    private long mDirtyFlags = -1L;
    // binding of the included part_weather_buttons layout
    @NonNull
    private final PartWeatherButtonsBinding weather;

    public PartWeatherBindingLargePortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 23-element array that the private constructor reads by slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PartWeatherBindingLargePortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count matches onFieldChange ignoring all fields. Here the first two
        // view arguments are null and the third gets slot 13, and two later arguments are also
        // null, so those base-class parameters receive null in the portrait variant.
        super(bindingComponent, root, 0
                , null
                , null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[2]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[21]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[19]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[12]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[16]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[18]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.weather = (PartWeatherButtonsBinding) bindings[1];
        // Registers weather as contained, so the library routes its rebind requests through this
        // binding.
        setContainedBinding(this.weather);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag once mapping has read it.
        this.mboundView0.setTag(null);
        // Puts this binding on the root view so it can be looked up from there.
        setRootTag(root);
        // Called after weather is assigned, because invalidateAll dereferences it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock shared with executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Also marks the included buttons dirty.
        weather.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's own flag is nonzero or the included binding still has work; the flag
     * is checked first, under the lock.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (weather.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding shares the lifecycle.
        weather.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before running the child, so invalidations during the pass leave the flag
            // set again.
            mDirtyFlags = 0;
        }
        // The only work is executing the included binding's pending updates.
        executeBindingsOn(weather);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, returning true; no variable fields exist here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, this never triggers a rebind.
        return false;
    }
}
