/*
 * Declares the binding type for the part_weather_buttons layout. It holds eight toggle-button
 * views and a bindable presenter, and leaves setPresenter to a concrete subclass. The static
 * inflate and bind methods create or attach instances through ViewDataBinding, all keyed to
 * R.layout.part_weather_buttons. The three weather bindings hold one of these in slot 1 and drive
 * it through invalidateAll and executeBindingsOn.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.PartWeatherButtonsPresenter;

public abstract class PartWeatherButtonsBinding extends ViewDataBinding {
    // views
    public final androidx.appcompat.widget.AppCompatToggleButton actionWeatherClouds;
    public final androidx.appcompat.widget.AppCompatToggleButton actionWeatherFog;
    public final androidx.appcompat.widget.AppCompatToggleButton actionWeatherRain;
    public final androidx.appcompat.widget.AppCompatToggleButton actionWeatherRainSnow;
    public final androidx.appcompat.widget.AppCompatToggleButton actionWeatherSun;
    public final androidx.appcompat.widget.AppCompatToggleButton actionWeatherSunClouds;
    public final androidx.appcompat.widget.AppCompatToggleButton actionWeatherSunRain;
    public final androidx.appcompat.widget.AppCompatToggleButton actionWeatherThunder;
    @Bindable
    protected PartWeatherButtonsPresenter mPresenter;

    /**
     * The eight buttons arrive already located by the subclass, in alphabetical order of field
     * name, and are kept as given. localFieldCount goes to ViewDataBinding for observable field
     * tracking.
     */
    protected PartWeatherButtonsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull androidx.appcompat.widget.AppCompatToggleButton actionWeatherClouds,
            @NonNull androidx.appcompat.widget.AppCompatToggleButton actionWeatherFog,
            @NonNull androidx.appcompat.widget.AppCompatToggleButton actionWeatherRain,
            @NonNull androidx.appcompat.widget.AppCompatToggleButton actionWeatherRainSnow,
            @NonNull androidx.appcompat.widget.AppCompatToggleButton actionWeatherSun,
            @NonNull androidx.appcompat.widget.AppCompatToggleButton actionWeatherSunClouds,
            @NonNull androidx.appcompat.widget.AppCompatToggleButton actionWeatherSunRain,
            @NonNull androidx.appcompat.widget.AppCompatToggleButton actionWeatherThunder) {
        super(bindingComponent, root, localFieldCount);
        this.actionWeatherClouds = actionWeatherClouds;
        this.actionWeatherFog = actionWeatherFog;
        this.actionWeatherRain = actionWeatherRain;
        this.actionWeatherRainSnow = actionWeatherRainSnow;
        this.actionWeatherSun = actionWeatherSun;
        this.actionWeatherSunClouds = actionWeatherSunClouds;
        this.actionWeatherSunRain = actionWeatherSunRain;
        this.actionWeatherThunder = actionWeatherThunder;
    }

    /**
     * Abstract, so how the presenter is stored and applied depends on the concrete subclass.
     */
    public abstract void setPresenter(@Nullable PartWeatherButtonsPresenter presenter);

    public PartWeatherButtonsPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static PartWeatherButtonsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartWeatherButtonsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.part_weather_buttons under root and returns the binding the library
        // creates for it. attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<PartWeatherButtonsBinding>inflateInternal(inflater, R.layout.part_weather_buttons, root, attachToRoot, component);
    }

    @NonNull
    public static PartWeatherButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless variant; it also uses the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartWeatherButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false inflates the view detached, without layout params from any
        // parent.
        return ViewDataBinding.<PartWeatherButtonsBinding>inflateInternal(inflater, R.layout.part_weather_buttons, null, false, component);
    }

    public static PartWeatherButtonsBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartWeatherButtonsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a part_weather_buttons layout for the library call and
        // this cast to succeed.
        return (PartWeatherButtonsBinding) bind(component, view, R.layout.part_weather_buttons);
    }
}
