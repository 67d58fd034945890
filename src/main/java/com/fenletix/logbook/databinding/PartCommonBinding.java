/*
 * Holds typed references to the views of the log entry common part, so callers can read and edit
 * its position, course, speed, log, depth and engine inputs without looking views up by id. A
 * subclass finds the views once and hands them to the single constructor, which only stores them;
 * nothing here reads or changes the views afterward. Each speed, course, log, depth and compass
 * input has a matching units text view field, and the compass input also has an image button.
 * Fields are final, so the set of views is fixed for the life of the binding.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for part_common: the log entry position, course, speed, log, depth and engine fields. The label text view exists only in some configurations, so each variant passes null for the one its layout lacks.
 */
public abstract class PartCommonBinding extends ViewDataBinding {
    // views
    @Nullable
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView10;
    /**
     * PartCommonBindingImpl fills this one from slot 17 of its bindings array, while
     * appCompatTextView10 above always receives null there, so callers must check each of the two
     * separately.
     */
    @Nullable
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView7;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton buttonLogEntryCompass;
    /**
     * Cog and Sog inputs pair with textLogEntryCogUnits and textLogEntrySogUnits; Lat, Lng and
     * Engine have no units field here.
     */
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryCog;
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryCompass;
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryDepth;
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryEngine;
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryLat;
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryLng;
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryLog;
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntrySog;
    @NonNull
    public final com.fenletix.android.commons.widgets.ValidatedEditText editLogEntrySpeed;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLogEntryCogUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLogEntryCompassUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLogEntryDepthUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLogEntryLogUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLogEntrySogUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLogEntrySpeedUnits;

    /**
     * Subclasses must pass views in exactly this parameter order. Many parameters share a type, so
     * swapping two arguments still compiles but wires the wrong view to a field. localFieldCount
     * goes to the superclass, which sizes its table of observed fields from it.
     */
    protected PartCommonBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @Nullable androidx.appcompat.widget.AppCompatTextView appCompatTextView10,
            @Nullable androidx.appcompat.widget.AppCompatTextView appCompatTextView7,
            @NonNull androidx.appcompat.widget.AppCompatImageButton buttonLogEntryCompass,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryCog,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryCompass,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryDepth,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryEngine,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryLat,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryLng,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntryLog,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntrySog,
            @NonNull com.fenletix.android.commons.widgets.ValidatedEditText editLogEntrySpeed,
            @NonNull androidx.appcompat.widget.AppCompatTextView textLogEntryCogUnits,
            @NonNull androidx.appcompat.widget.AppCompatTextView textLogEntryCompassUnits,
            @NonNull androidx.appcompat.widget.AppCompatTextView textLogEntryDepthUnits,
            @NonNull androidx.appcompat.widget.AppCompatTextView textLogEntryLogUnits,
            @NonNull androidx.appcompat.widget.AppCompatTextView textLogEntrySogUnits,
            @NonNull androidx.appcompat.widget.AppCompatTextView textLogEntrySpeedUnits) {
        // Java requires the superclass to be set up before the fields are assigned. The
        // assignments copy references without any null check, so a null passed for a @NonNull view
        // only surfaces when a caller uses it.
        super(bindingComponent, root, localFieldCount);
        this.appCompatTextView10 = appCompatTextView10;
        this.appCompatTextView7 = appCompatTextView7;
        this.buttonLogEntryCompass = buttonLogEntryCompass;
        this.editLogEntryCog = editLogEntryCog;
        this.editLogEntryCompass = editLogEntryCompass;
        this.editLogEntryDepth = editLogEntryDepth;
        this.editLogEntryEngine = editLogEntryEngine;
        this.editLogEntryLat = editLogEntryLat;
        this.editLogEntryLng = editLogEntryLng;
        this.editLogEntryLog = editLogEntryLog;
        this.editLogEntrySog = editLogEntrySog;
        this.editLogEntrySpeed = editLogEntrySpeed;
        this.textLogEntryCogUnits = textLogEntryCogUnits;
        this.textLogEntryCompassUnits = textLogEntryCompassUnits;
        this.textLogEntryDepthUnits = textLogEntryDepthUnits;
        this.textLogEntryLogUnits = textLogEntryLogUnits;
        this.textLogEntrySogUnits = textLogEntrySogUnits;
        this.textLogEntrySpeedUnits = textLogEntrySpeedUnits;
    }
}
