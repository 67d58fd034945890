/*
 * Declares typed fields for the views of the part_ongoing_controls layout, a nested weather
 * binding and a presenter slot, plus static factories that inflate or bind that layout. The
 * inflate overloads pass the layout id to ViewDataBinding.inflateInternal, and bind casts the
 * result of ViewDataBinding.bind. The short forms use DataBindingUtil's default component, and the
 * deprecated forms take one explicitly. Subclasses implement setPresenter, and the constructor
 * links the weather binding to this one.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.fenletix.logbook.presenters.PartControlsPresenter;

public abstract class PartOngoingControlsBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatToggleButton actionNewEngineEntry;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionNewEntry;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionNewNarrativeEntry;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionNewPhotoEntry;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionTripPauseResume;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionTripStop;
    /**
     * Binding of the nested weather buttons; the constructor registers it as contained, so it is
     * executed together with this binding.
     */
    @NonNull
    public final com.fenletix.logbook.databinding.PartWeatherButtonsBinding weather;
    // variables
    @Bindable
    protected PartControlsPresenter mPresenter;

    /**
     * _localFieldCount is handed straight to ViewDataBinding and sets how many observable fields
     * the subclass can register.
     */
    protected PartOngoingControlsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatToggleButton actionNewEngineEntry
        , @NonNull androidx.appcompat.widget.AppCompatButton actionNewEntry
        , @NonNull androidx.appcompat.widget.AppCompatButton actionNewNarrativeEntry
        , @NonNull androidx.appcompat.widget.AppCompatButton actionNewPhotoEntry
        , @NonNull androidx.appcompat.widget.AppCompatButton actionTripPauseResume
        , @NonNull androidx.appcompat.widget.AppCompatButton actionTripStop
        , @NonNull com.fenletix.logbook.databinding.PartWeatherButtonsBinding weather
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionNewEngineEntry = actionNewEngineEntry;
        this.actionNewEntry = actionNewEntry;
        this.actionNewNarrativeEntry = actionNewNarrativeEntry;
        this.actionNewPhotoEntry = actionNewPhotoEntry;
        this.actionTripPauseResume = actionTripPauseResume;
        this.actionTripStop = actionTripStop;
        this.weather = weather;
        // Runs after the weather field is assigned, because it receives that field.
        setContainedBinding(this.weather);
    }
    /**
     * Abstract: the concrete subclass decides how the presenter is stored and which views it
     * refreshes.
     */
    public abstract void setPresenter(@Nullable com.fenletix.logbook.presenters.PartControlsPresenter Presenter);

    @Nullable
    public com.fenletix.logbook.presenters.PartControlsPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static PartOngoingControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PartOngoingControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<PartOngoingControlsBinding>inflateInternal(inflater, com.fenletix.logbook.R.layout.part_ongoing_controls, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PartOngoingControlsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PartOngoingControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<PartOngoingControlsBinding>inflateInternal(inflater, com.fenletix.logbook.R.layout.part_ongoing_controls, null, false, bindingComponent);
    }
    @NonNull
    public static PartOngoingControlsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PartOngoingControlsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (PartOngoingControlsBinding)bind(bindingComponent, view, com.fenletix.logbook.R.layout.part_ongoing_controls);
    }
}
