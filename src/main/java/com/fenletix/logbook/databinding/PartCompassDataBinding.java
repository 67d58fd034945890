/*
 * Typed holder for the part_compass_data layout's views: four GraphView charts, ten
 * ConstraintLayout containers and fifteen text views, all fixed at construction. It also holds one
 * bindable presenter reference. Subclasses implement setPresenter, and getPresenter reads the same
 * protected field back. Static inflate and bind helpers create or attach the binding for
 * part_compass_data. Overloads without a component fetch DataBindingUtil's default and forward to
 * the deprecated overloads, which call ViewDataBinding and cast the result to this type.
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

import com.fenletix.logbook.presenters.PartCompassDataPresenter;

public abstract class PartCompassDataBinding extends ViewDataBinding {

    /**
     * Graph widgets from the commons widgets package, one per charted quantity.
     */
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView cogGraph;
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView compassGraph;
    /**
     * Containers are exposed as fields so callers can reach whole groups without looking views up
     * by id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAccuracy;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAccuracyVar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCog;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCompass;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCompassCog;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutLocation;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSog;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSpeed;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSpeedSog;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutVar;
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView sogGraph;
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView speedGraph;
    /**
     * Text views come in value, label and units sets for most quantities; location and variation
     * have only a value view here.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAccuracy;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAccuracyLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAccuracyUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCogLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCompass;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCompassLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSogLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSogUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSpeed;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSpeedLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSpeedUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textVariation;
    @Bindable
    protected PartCompassDataPresenter mPresenter;

    /**
     * Views arrive in alphabetical field order, and each is stored unchanged.
     */
    protected PartCompassDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.fenletix.android.commons.widgets.GraphView cogGraph
            , com.fenletix.android.commons.widgets.GraphView compassGraph
            , androidx.constraintlayout.widget.ConstraintLayout layoutAccuracy
            , androidx.constraintlayout.widget.ConstraintLayout layoutAccuracyVar
            , androidx.constraintlayout.widget.ConstraintLayout layoutCog
            , androidx.constraintlayout.widget.ConstraintLayout layoutCompass
            , androidx.constraintlayout.widget.ConstraintLayout layoutCompassCog
            , androidx.constraintlayout.widget.ConstraintLayout layoutLocation
            , androidx.constraintlayout.widget.ConstraintLayout layoutSog
            , androidx.constraintlayout.widget.ConstraintLayout layoutSpeed
            , androidx.constraintlayout.widget.ConstraintLayout layoutSpeedSog
            , androidx.constraintlayout.widget.ConstraintLayout layoutVar
            , com.fenletix.android.commons.widgets.GraphView sogGraph
            , com.fenletix.android.commons.widgets.GraphView speedGraph
            , androidx.appcompat.widget.AppCompatTextView textAccuracy
            , androidx.appcompat.widget.AppCompatTextView textAccuracyLabel
            , androidx.appcompat.widget.AppCompatTextView textAccuracyUnits
            , androidx.appcompat.widget.AppCompatTextView textCog
            , androidx.appcompat.widget.AppCompatTextView textCogLabel
            , androidx.appcompat.widget.AppCompatTextView textCompass
            , androidx.appcompat.widget.AppCompatTextView textCompassLabel
            , androidx.appcompat.widget.AppCompatTextView textLocation
            , androidx.appcompat.widget.AppCompatTextView textSog
            , androidx.appcompat.widget.AppCompatTextView textSogLabel
            , androidx.appcompat.widget.AppCompatTextView textSogUnits
            , androidx.appcompat.widget.AppCompatTextView textSpeed
            , androidx.appcompat.widget.AppCompatTextView textSpeedLabel
            , androidx.appcompat.widget.AppCompatTextView textSpeedUnits
            , androidx.appcompat.widget.AppCompatTextView textVariation
    ) {
        // _localFieldCount is handed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.cogGraph = cogGraph;
        this.compassGraph = compassGraph;
        this.layoutAccuracy = layoutAccuracy;
        this.layoutAccuracyVar = layoutAccuracyVar;
        this.layoutCog = layoutCog;
        this.layoutCompass = layoutCompass;
        this.layoutCompassCog = layoutCompassCog;
        this.layoutLocation = layoutLocation;
        this.layoutSog = layoutSog;
        this.layoutSpeed = layoutSpeed;
        this.layoutSpeedSog = layoutSpeedSog;
        this.layoutVar = layoutVar;
        this.sogGraph = sogGraph;
        this.speedGraph = speedGraph;
        this.textAccuracy = textAccuracy;
        this.textAccuracyLabel = textAccuracyLabel;
        this.textAccuracyUnits = textAccuracyUnits;
        this.textCog = textCog;
        this.textCogLabel = textCogLabel;
        this.textCompass = textCompass;
        this.textCompassLabel = textCompassLabel;
        this.textLocation = textLocation;
        this.textSog = textSog;
        this.textSogLabel = textSogLabel;
        this.textSogUnits = textSogUnits;
        this.textSpeed = textSpeed;
        this.textSpeedLabel = textSpeedLabel;
        this.textSpeedUnits = textSpeedUnits;
        this.textVariation = textVariation;
    }

    /**
     * Each concrete binding implements this; whatever it stores in mPresenter is what getPresenter
     * returns.
     */
    public abstract void setPresenter(@Nullable com.fenletix.logbook.presenters.PartCompassDataPresenter presenter);

    @Nullable
    public com.fenletix.logbook.presenters.PartCompassDataPresenter getPresenter() {
        // Null until a presenter has been stored.
        return mPresenter;
    }

    @NonNull
    public static PartCompassDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartCompassDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false root only shapes
        // its layout parameters.
        return (PartCompassDataBinding) ViewDataBinding.inflateInternal(inflater, com.fenletix.logbook.R.layout.part_compass_data, root, attachToRoot, component);
    }

    @NonNull
    public static PartCompassDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartCompassDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root has no parent, so the caller must add it to a view hierarchy.
        return (PartCompassDataBinding) ViewDataBinding.inflateInternal(inflater, com.fenletix.logbook.R.layout.part_compass_data, null, false, component);
    }

    public static PartCompassDataBinding bind(@NonNull View view) {
        // Fetches the default component before binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartCompassDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from part_compass_data; the cast assumes the view came
        // from that layout.
        return (PartCompassDataBinding) bind(component, view, com.fenletix.logbook.R.layout.part_compass_data);
    }

}
