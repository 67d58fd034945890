/*
 * Holds typed references to the three export buttons and three scope radio buttons of
 * R.layout.dialog_export, together with two bound variables: an ExportPresenter and a
 * CollectionPreferences of Feature. It also offers static factories that inflate or bind that
 * layout. The setters are abstract, so a concrete subclass decides how a new presenter or feature
 * set is pushed into the views. The getters only return what the last setter stored. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind, called with the same layout
 * id.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.preferences.CollectionPreferences;
import com.fenletix.logbook.R;
import com.fenletix.logbook.feature.export.ExportPresenter;
import com.fenletix.logbook.model.enums.Feature;

@SuppressWarnings("ALL")
public abstract class DialogExportBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton exportButtonCvs;

    @NonNull
    public final AppCompatButton exportButtonGpx;

    @NonNull
    public final AppCompatButton exportButtonPdf;

    @NonNull
    public final AppCompatRadioButton exportRadioAllData;

    @NonNull
    public final AppCompatRadioButton exportRadioEntireTrip;

    @NonNull
    public final AppCompatRadioButton exportRadioSingleTripPart;

    /**
     * Protected so the subclass setter can write it and its binding pass can read it; it stays
     * null until setPresenter is called.
     */
    @Bindable
    protected ExportPresenter mPresenter;

    /**
     * Null until setFeatures runs; while null, the subclass treats every feature as absent.
     */
    @Bindable
    protected CollectionPreferences<Feature> mFeatures;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass will watch;
     * the six view references arrive already resolved from the inflated layout.
     */
    protected DialogExportBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton exportButtonCvs, AppCompatButton exportButtonGpx, AppCompatButton exportButtonPdf, AppCompatRadioButton exportRadioAllData, AppCompatRadioButton exportRadioEntireTrip, AppCompatRadioButton exportRadioSingleTripPart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exportButtonCvs = exportButtonCvs;
        this.exportButtonGpx = exportButtonGpx;
        this.exportButtonPdf = exportButtonPdf;
        this.exportRadioAllData = exportRadioAllData;
        this.exportRadioEntireTrip = exportRadioEntireTrip;
        this.exportRadioSingleTripPart = exportRadioSingleTripPart;
    }

    public abstract void setPresenter(@Nullable ExportPresenter presenter);

    @Nullable
    public ExportPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setFeatures(@Nullable CollectionPreferences<Feature> features);

    @Nullable
    public CollectionPreferences<Feature> getFeatures() {
        return mFeatures;
    }

    @NonNull
    public static DialogExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogExportBinding>inflateInternal(inflater, R.layout.dialog_export, root, attachToRoot, component);
    }

    @NonNull
    public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root view that is not attached anywhere.
        return ViewDataBinding.<DialogExportBinding>inflateInternal(inflater, R.layout.dialog_export, null, false, component);
    }

    public static DialogExportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogExportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from R.layout.dialog_export, which is the
        // layout id handed to bind.
        return (DialogExportBinding)bind(component, view, R.layout.dialog_export);
    }
}
