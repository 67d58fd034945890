/*
 * Connects the views of part_weather to the fields of PartWeatherBinding and keeps the included
 * part_weather_buttons binding in step with this one. The static tables tell mapBindings where to
 * place each view in a 23-slot array: slot 0 is the root LinearLayout, slot 1 the included buttons
 * binding, and slots 2 to 22 the id-mapped views. No fields are observed and no variables exist
 * here. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings therefore each
 * forward to the included binding, which is where any binding work happens.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;

public class PartWeatherBindingImpl extends PartWeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, contains one include. It is stored at slot 1 and built from
        // R.layout.part_weather_buttons, so slot 1 holds a PartWeatherButtonsBinding rather than a
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"part_weather_buttons"}
            , new int[] {1}
            , new int[] {R.layout.part_weather_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_weather_pressure, 2);
        sViewsWithIds.put(R.id.text_weather_pressure_unit, 3);
        sViewsWithIds.put(R.id.edit_weather_air_temp, 4);
        sViewsWithIds.put(R.id.text_log_entry_air_temp_units, 5);
        sViewsWithIds.put(R.id.spinner_weather_rain, 6);
        sViewsWithIds.put(R.id.edit_weather_relative_humidity, 7);
        sViewsWithIds.put(R.id.text_log_entry_humidity_units, 8);
        sViewsWithIds.put(R.id.spinner_weather_visibility, 9);
        sViewsWithIds.put(R.id.spinner_weather_wind_direction, 10);
        sViewsWithIds.put(R.id.edit_weather_wind_direction_degrees, 11);
        sViewsWithIds.put(R.id.text_log_entry_weather_wind_direction_units, 12);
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

    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final PartWeatherButtonsBinding mboundView0;

    private long mDirtyFlags = -1L;

    public PartWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PartWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The four nulls fill the appCompatTextView3, appCompatTextView4,
        // appCompatTextView5 and editWeatherRelativeHumidityUnits positions, which have no slot in
        // the tables above.
        super(bindingComponent, root, 0
                , null
                , null
                , null
                , (AppCompatImageButton) bindings[13]
                , (ValidatedEditText) bindings[4]
                , (ValidatedEditText) bindings[2]
                , (ValidatedEditText) bindings[7]
                , null
                , (ValidatedEditText) bindings[21]
                , (ValidatedEditText) bindings[19]
                , (ValidatedEditText) bindings[11]
                , (ValidatedEditText) bindings[15]
                , (AppCompatSpinner) bindings[6]
                , (AppCompatSpinner) bindings[18]
                , (AppCompatSpinner) bindings[17]
                , (AppCompatSpinner) bindings[9]
                , (AppCompatSpinner) bindings[10]
                , (AppCompatSpinner) bindings[14]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (PartWeatherButtonsBinding) bindings[1];
        // Makes this binding the container of the buttons binding, so the child's rebind requests
        // go through this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the root's lookup tag now that mapBindings has used it to place the view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; the child is invalidated too so that a full refresh
            // reaches the included layout.
            mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flag is clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes lifecycle-aware data with the same owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the only flag, then runs the included binding's pending work in the same
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
}
