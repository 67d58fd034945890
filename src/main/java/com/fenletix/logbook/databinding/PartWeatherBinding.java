/*
 * Holds typed references to the views of the part_weather layout and offers static ways to obtain
 * one, either by inflating that layout or by binding an already inflated view. The subclass
 * PartWeatherBindingImpl fills the fields once through the protected constructor, after which they
 * cannot be reassigned. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their counterparts. Those counterparts hand
 * R.layout.part_weather to ViewDataBinding, which selects the concrete binding class. This class
 * declares no binding variables, so callers read and change the views directly through the fields.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;

public abstract class PartWeatherBinding extends ViewDataBinding {
    /**
     * PartWeatherBindingImpl passes null for this field, the next two and
     * editWeatherRelativeHumidityUnits, so no view is reachable through them from that subclass.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView3;
    @NonNull
    public final AppCompatTextView appCompatTextView4;
    @NonNull
    public final AppCompatTextView appCompatTextView5;
    @NonNull
    public final AppCompatImageButton buttonWeatherWindDirection;
    @NonNull
    public final ValidatedEditText editWeatherAirTemp;
    @NonNull
    public final ValidatedEditText editWeatherPressure;
    @NonNull
    public final ValidatedEditText editWeatherRelativeHumidity;
    @NonNull
    public final AppCompatTextView editWeatherRelativeHumidityUnits;
    @NonNull
    public final ValidatedEditText editWeatherWaterTemp;
    @NonNull
    public final ValidatedEditText editWeatherWaveHeight;
    @NonNull
    public final ValidatedEditText editWeatherWindDirectionDegrees;
    @NonNull
    public final ValidatedEditText editWeatherWindSpeed;
    @NonNull
    public final AppCompatSpinner spinnerWeatherRain;
    @NonNull
    public final AppCompatSpinner spinnerWeatherSea;
    @NonNull
    public final AppCompatSpinner spinnerWeatherSky;
    @NonNull
    public final AppCompatSpinner spinnerWeatherVisibility;
    @NonNull
    public final AppCompatSpinner spinnerWeatherWindDirection;
    @NonNull
    public final AppCompatSpinner spinnerWeatherWindStrength;
    @NonNull
    public final AppCompatTextView textLogEntryAirTempUnits;
    @NonNull
    public final AppCompatTextView textLogEntryHumidityUnits;
    @NonNull
    public final AppCompatTextView textLogEntryWaterTempUnits;
    @NonNull
    public final AppCompatTextView textLogEntryWaveHeightUnits;
    @NonNull
    public final AppCompatTextView textLogEntryWeatherWindDirectionUnits;
    @NonNull
    public final AppCompatTextView textLogEntryWindSpeedUnits;
    @NonNull
    public final AppCompatTextView textWeatherPressureUnit;

    /**
     * _localFieldCount is the number of observed fields the base class tracks;
     * PartWeatherBindingImpl passes 0. The argument order must match the subclass call exactly,
     * since many parameters share a type and a swap would still compile.
     */
    protected PartWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView appCompatTextView3
        , AppCompatTextView appCompatTextView4
        , AppCompatTextView appCompatTextView5
        , AppCompatImageButton buttonWeatherWindDirection
        , ValidatedEditText editWeatherAirTemp
        , ValidatedEditText editWeatherPressure
        , ValidatedEditText editWeatherRelativeHumidity
        , AppCompatTextView editWeatherRelativeHumidityUnits
        , ValidatedEditText editWeatherWaterTemp
        , ValidatedEditText editWeatherWaveHeight
        , ValidatedEditText editWeatherWindDirectionDegrees
        , ValidatedEditText editWeatherWindSpeed
        , AppCompatSpinner spinnerWeatherRain
        , AppCompatSpinner spinnerWeatherSea
        , AppCompatSpinner spinnerWeatherSky
        , AppCompatSpinner spinnerWeatherVisibility
        , AppCompatSpinner spinnerWeatherWindDirection
        , AppCompatSpinner spinnerWeatherWindStrength
        , AppCompatTextView textLogEntryAirTempUnits
        , AppCompatTextView textLogEntryHumidityUnits
        , AppCompatTextView textLogEntryWaterTempUnits
        , AppCompatTextView textLogEntryWaveHeightUnits
        , AppCompatTextView textLogEntryWeatherWindDirectionUnits
        , AppCompatTextView textLogEntryWindSpeedUnits
        , AppCompatTextView textWeatherPressureUnit
    ) {
        // The base class must be set up first; each final field below is then assigned exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatTextView3 = appCompatTextView3;
        this.appCompatTextView4 = appCompatTextView4;
        this.appCompatTextView5 = appCompatTextView5;
        this.buttonWeatherWindDirection = buttonWeatherWindDirection;
        this.editWeatherAirTemp = editWeatherAirTemp;
        this.editWeatherPressure = editWeatherPressure;
        this.editWeatherRelativeHumidity = editWeatherRelativeHumidity;
        this.editWeatherRelativeHumidityUnits = editWeatherRelativeHumidityUnits;
        this.editWeatherWaterTemp = editWeatherWaterTemp;
        this.editWeatherWaveHeight = editWeatherWaveHeight;
        this.editWeatherWindDirectionDegrees = editWeatherWindDirectionDegrees;
        this.editWeatherWindSpeed = editWeatherWindSpeed;
        this.spinnerWeatherRain = spinnerWeatherRain;
        this.spinnerWeatherSea = spinnerWeatherSea;
        this.spinnerWeatherSky = spinnerWeatherSky;
        this.spinnerWeatherVisibility = spinnerWeatherVisibility;
        this.spinnerWeatherWindDirection = spinnerWeatherWindDirection;
        this.spinnerWeatherWindStrength = spinnerWeatherWindStrength;
        this.textLogEntryAirTempUnits = textLogEntryAirTempUnits;
        this.textLogEntryHumidityUnits = textLogEntryHumidityUnits;
        this.textLogEntryWaterTempUnits = textLogEntryWaterTempUnits;
        this.textLogEntryWaveHeightUnits = textLogEntryWaveHeightUnits;
        this.textLogEntryWeatherWindDirectionUnits = textLogEntryWeatherWindDirectionUnits;
        this.textLogEntryWindSpeedUnits = textLogEntryWindSpeedUnits;
        this.textWeatherPressureUnit = textWeatherPressureUnit;
    }

    /**
     * Inflates part_weather with the default component. With attachToRoot true the new view is
     * added to root; otherwise root, if given, only supplies layout parameters.
     */
    @NonNull
    public static PartWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.part_weather, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static PartWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the return type, while the layout id decides which
        // binding class is built.
        return ViewDataBinding.<PartWeatherBinding>inflateInternal(inflater, R.layout.part_weather, root, attachToRoot, component);
    }

    @NonNull
    public static PartWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.part_weather, null, false, component)
     */
    @NonNull
    @Deprecated
    public static PartWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false creates the view without adding it anywhere; the
        // caller must attach the returned root itself.
        return ViewDataBinding.<PartWeatherBinding>inflateInternal(inflater, R.layout.part_weather, null, false, component);
    }

    public static PartWeatherBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from part_weather, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static PartWeatherBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, and the cast assumes the view came from
        // part_weather.
        return (PartWeatherBinding)bind(component, view, R.layout.part_weather);
    }
}
