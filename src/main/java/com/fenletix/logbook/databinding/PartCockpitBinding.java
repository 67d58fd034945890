/*
 * Declares the typed view fields of the part_cockpit layout, a presenter variable, and the static
 * entry points that inflate or bind the layout. Views reach the fields only through the protected
 * constructor, which a subclass calls with views it has already looked up. The presenter is set
 * through the abstract setPresenter, which the subclass implements, and read back through
 * getPresenter. Every inflate overload resolves R.layout.part_cockpit, and those without a
 * component argument use DataBindingUtil's default component.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.PartCockpitPresenter;

public abstract class PartCockpitBinding extends ViewDataBinding {
    @Bindable
    protected PartCockpitPresenter mPresenter;
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView cogGraph;
    /**
     * Container layouts from part_cockpit; like every view field here they are final and fixed at
     * construction, so a re-inflated layout needs a new binding object.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAvgSpeed;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCompass;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutDepth;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutLocation;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutLog;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMaxSpeed;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSpeed;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nmea;
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView sogGraph;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAvgSpeed;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAvgSpeedLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAvgSpeedUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCogLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCompass;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDepth;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDepthLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDepthUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLogLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLogUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMaxLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMaxSpeed;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMaxSpeedUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSpeed;

    /**
     * Each argument maps one to one onto the field of the same name and is stored without checks.
     * A subclass must pass views in exactly this order, or a field of the right type will point at
     * the wrong view.
     */
    protected PartCockpitBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenletix.android.commons.widgets.GraphView cogGraph,
        androidx.constraintlayout.widget.ConstraintLayout layoutAvgSpeed, androidx.constraintlayout.widget.ConstraintLayout layoutCompass,
        androidx.constraintlayout.widget.ConstraintLayout layoutDepth, androidx.constraintlayout.widget.ConstraintLayout layoutLocation,
        androidx.constraintlayout.widget.ConstraintLayout layoutLog, androidx.constraintlayout.widget.ConstraintLayout layoutMaxSpeed,
        androidx.constraintlayout.widget.ConstraintLayout layoutSpeed, androidx.appcompat.widget.AppCompatTextView nmea,
        com.fenletix.android.commons.widgets.GraphView sogGraph, androidx.appcompat.widget.AppCompatTextView textAvgSpeed,
        androidx.appcompat.widget.AppCompatTextView textAvgSpeedLabel, androidx.appcompat.widget.AppCompatTextView textAvgSpeedUnits,
        androidx.appcompat.widget.AppCompatTextView textCog, androidx.appcompat.widget.AppCompatTextView textCogLabel,
        androidx.appcompat.widget.AppCompatTextView textCompass, androidx.appcompat.widget.AppCompatTextView textDepth,
        androidx.appcompat.widget.AppCompatTextView textDepthLabel, androidx.appcompat.widget.AppCompatTextView textDepthUnits,
        androidx.appcompat.widget.AppCompatTextView textLocation, androidx.appcompat.widget.AppCompatTextView textLog,
        androidx.appcompat.widget.AppCompatTextView textLogLabel, androidx.appcompat.widget.AppCompatTextView textLogUnits,
        androidx.appcompat.widget.AppCompatTextView textMaxLabel, androidx.appcompat.widget.AppCompatTextView textMaxSpeed,
        androidx.appcompat.widget.AppCompatTextView textMaxSpeedUnits, androidx.appcompat.widget.AppCompatTextView textSog,
        androidx.appcompat.widget.AppCompatTextView textSpeed) {
        // _localFieldCount tells ViewDataBinding how many observable objects the subclass will
        // track for change listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.cogGraph = cogGraph;
        this.layoutAvgSpeed = layoutAvgSpeed;
        this.layoutCompass = layoutCompass;
        this.layoutDepth = layoutDepth;
        this.layoutLocation = layoutLocation;
        this.layoutLog = layoutLog;
        this.layoutMaxSpeed = layoutMaxSpeed;
        this.layoutSpeed = layoutSpeed;
        this.nmea = nmea;
        this.sogGraph = sogGraph;
        this.textAvgSpeed = textAvgSpeed;
        this.textAvgSpeedLabel = textAvgSpeedLabel;
        this.textAvgSpeedUnits = textAvgSpeedUnits;
        this.textCog = textCog;
        this.textCogLabel = textCogLabel;
        this.textCompass = textCompass;
        this.textDepth = textDepth;
        this.textDepthLabel = textDepthLabel;
        this.textDepthUnits = textDepthUnits;
        this.textLocation = textLocation;
        this.textLog = textLog;
        this.textLogLabel = textLogLabel;
        this.textLogUnits = textLogUnits;
        this.textMaxLabel = textMaxLabel;
        this.textMaxSpeed = textMaxSpeed;
        this.textMaxSpeedUnits = textMaxSpeedUnits;
        this.textSog = textSog;
        this.textSpeed = textSpeed;
    }
    public abstract void setPresenter(@Nullable PartCockpitPresenter presenter);

    @Nullable
    public PartCockpitPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static PartCockpitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so both produce the
        // same binding type for part_cockpit.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PartCockpitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the inflated layout is added to root. If it is false, root, when
        // given, only supplies layout parameters.
        return ViewDataBinding.<PartCockpitBinding>inflateInternal(inflater, R.layout.part_cockpit, root, attachToRoot, component);
    }
    @NonNull
    public static PartCockpitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PartCockpitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root view in a hierarchy.
        return ViewDataBinding.<PartCockpitBinding>inflateInternal(inflater, R.layout.part_cockpit, null, false, component);
    }
    @NonNull
    public static PartCockpitBinding bind(@NonNull View view) {
        // Uses the default component; the view passed in should be the root of an already inflated
        // part_cockpit layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PartCockpitBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds or finds the binding for the view and narrows the library's general binding type
        // to PartCockpitBinding.
        return (PartCockpitBinding)bind(component, view, R.layout.part_cockpit);
    }
}
