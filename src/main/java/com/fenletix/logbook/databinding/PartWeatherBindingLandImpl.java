/*
 * Binds the landscape weather-entry layout. A static table gives 21 view ids fixed slots 2 to 22
 * of a 23-slot array; slot 0 holds the root LinearLayout and slot 1 the included
 * part_weather_buttons binding. The private constructor passes those slots to the
 * PartWeatherBinding constructor, links the included binding and then calls invalidateAll. Rebind
 * state is a single dirty-flag word guarded by this object's lock. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to the included binding,
 * so the two stay in step.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class PartWeatherBindingLandImpl extends PartWeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 23 to match the slot count passed to mapBindings; the entry for slot 0, the root,
        // places the included part_weather_buttons binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"part_weather_buttons"}, new int[]{1}, new int[]{R.layout.part_weather_buttons});
        // Each id gets a fixed slot, and the constructor casts by the same numbers, so moving an
        // entry here means moving the matching cast. For example, spinner_weather_sky is slot 17
        // here but slot 10 in the large layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_weather_pressure, 2);
        sViewsWithIds.put(R.id.text_weather_pressure_unit, 3);
        sViewsWithIds.put(R.id.edit_weather_air_temp, 4);
        sViewsWithIds.put(R.id.text_log_entry_air_temp_units, 5);
        sViewsWithIds.put(R.id.spinner_weather_rain, 6);
        sViewsWithIds.put(R.id.edit_weather_relative_humidity, 7);
        sViewsWithIds.put(R.id.edit_weather_relative_humidity_units, 8);
        sViewsWithIds.put(R.id.spinner_weather_visibility, 9);
        sViewsWithIds.put(R.id.spinner_weather_wind_direction, 10);
        sViewsWithIds.put(R.id.edit_weather_wind_direction_degrees, 11);
        sViewsWithIds.put(R.id.appCompatTextView3, 12);
        sViewsWithIds.put(R.id.button_weather_wind_direction, 13);
        sViewsWithIds.put(R.id.spinner_weather_wind_strength, 14);
        sViewsWithIds.put(R.id.edit_weather_wind_speed, 15);
        sViewsWithIds.put(R.id.text_log_entry_wind_speed_units, 16);
        sViewsWithIds.put(R.id.spinner_weather_sky, 17);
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
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x1; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    // binding of the included part_weather_buttons layout
    @NonNull
    private final PartWeatherButtonsBinding weather;

    public PartWeatherBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns the 23-element array that the
        // private constructor reads by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PartWeatherBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count, which matches onFieldChange ignoring every
        // field. The first view argument gets slot 12 and the next two get null, and two later
        // arguments are also null, so those base-class parameters receive null in this landscape
        // variant.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , null
                , null
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[2]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[21]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[19]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[11]
                , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[15]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[18]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[17]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.weather = (PartWeatherButtonsBinding) bindings[1];
        // Registers the included binding as contained in this one, so the library routes its
        // rebind requests through this binding.
        setContainedBinding(this.weather);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping relied on to find the root view, now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs last because invalidateAll dereferences weather, which is only assigned a few lines
        // above.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty flag under the same lock that executeBindings uses to clear it.
            mDirtyFlags = 0x1L;
        }
        // Also marks the included buttons dirty so they rebind in the same pass.
        weather.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding is dirty or the included binding still has work; the own flag
     * is read under the lock first, and the child is asked only when that flag is zero.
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
        // Hands the same owner to the included binding so both follow one lifecycle.
        weather.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs, so an invalidateAll that arrives during the
            // pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // The only binding work here is running the included binding's pending updates.
        executeBindingsOn(weather);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing; this class has no variable fields of its
        // own.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so no change here ever requests
        // a rebind.
        return false;
    }
}
