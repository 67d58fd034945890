/*
 * Binds the large-screen landscape weather-entry layout. A static table gives 21 view ids slots 2
 * to 22 of a 23-slot array, with the root LinearLayout in slot 0 and the included
 * part_weather_buttons binding in slot 1. The private constructor casts those slots into the
 * PartWeatherBinding constructor, links the included binding and then invalidates everything. A
 * single lock-guarded dirty-flag word tracks pending work. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each forward to the included binding.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class PartWeatherBindingLargeLandImpl extends PartWeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Holds 23 slots, the same count passed to mapBindings; the root in slot 0 includes
        // part_weather_buttons as slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"part_weather_buttons"}, new int[]{1}, new int[]{R.layout.part_weather_buttons});
        // Slot numbers here must match the casts in the constructor. In this layout
        // spinner_weather_sky comes early at slot 10, which shifts the wind entries to slots 11 to
        // 17.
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
        sViewsWithIds.put(R.id.appCompatTextView4, 13);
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
     * All bits set at first; the constructor's invalidateAll immediately replaces this with 0x1.
     * Nonzero means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    // binding of the included part_weather_buttons layout
    @NonNull
    private final PartWeatherButtonsBinding weather;

    public PartWeatherBindingLargeLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 23-element array of views and the included binding, indexed by
        // the slots defined above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PartWeatherBindingLargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange never reacting. Here the first view argument
        // is null, the second gets slot 13 and the third is null, and two later arguments are null
        // as well, so those base-class parameters receive null in this variant.
        super(bindingComponent, root, 0
                , null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , null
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
        // Marks the included binding as contained in this one, so the library routes its rebind
        // requests through this binding.
        setContainedBinding(this.weather);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root view's tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Must follow the assignment of weather, which invalidateAll uses.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same lock that executeBindings uses to clear the flag.
            mDirtyFlags = 0x1L;
        }
        // Invalidates the included buttons too, so both rebind together.
        weather.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's flag is nonzero or the included binding reports pending work; the
     * child is only asked when this binding's own flag is zero.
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
        // Forwards the owner so the included binding follows the same lifecycle.
        weather.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the child executes keeps any invalidation made during the pass
            // pending.
            mDirtyFlags = 0;
        }
        // Runs only the included binding's updates; this layout binds nothing itself.
        executeBindingsOn(weather);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id without storing a value; this class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }
}
