/*
 * Defines the base binding for the part_compass_modern layout: it holds a final reference to each
 * view and the current presenter. It also provides static inflate and bind methods that return an
 * instance of this type. A concrete subclass supplies setPresenter and passes the views to the
 * constructor. Callers usually obtain an instance from inflate or bind and then call setPresenter.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.PolarView;
import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.PartCompassModernPresenter;

public abstract class PartCompassModernBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and never changes, so holders can cache
     * these references for the life of the binding.
     */
    @NonNull
    public final AppCompatImageView compass;
    @NonNull
    public final AppCompatImageView compassNeedleA;
    @NonNull
    public final AppCompatImageView compassNeedleB;
    @NonNull
    public final AppCompatImageView compassNorth;
    /**
     * The only custom widget among the fields; the rest are AppCompat or platform views and
     * layouts.
     */
    @NonNull
    public final PolarView compassPolar;
    @NonNull
    public final AppCompatImageView compassTargetA;
    @NonNull
    public final AppCompatImageView compassTargetABg;
    @NonNull
    public final AppCompatImageView compassTargetB;
    @NonNull
    public final AppCompatImageView compassTargetBBg;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final FrameLayout layoutCompass;
    @NonNull
    public final RelativeLayout layoutCompassInner;
    @NonNull
    public final RelativeLayout layoutCompassInnerBottom;
    @NonNull
    public final ConstraintLayout layoutLeft;
    @NonNull
    public final ConstraintLayout layoutMiddle;
    @NonNull
    public final ConstraintLayout layoutRight;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final Space space1;
    @NonNull
    public final Space space2;
    @NonNull
    public final Space space3;
    @NonNull
    public final Space space4;
    @NonNull
    public final AppCompatTextView unitsBottom;
    @NonNull
    public final AppCompatTextView unitsLeft;
    @NonNull
    public final AppCompatTextView unitsRight;
    @NonNull
    public final AppCompatTextView unitsTop;
    @NonNull
    public final AppCompatTextView valueBottom;
    @NonNull
    public final AppCompatTextView valueLeft;
    @NonNull
    public final AppCompatTextView valueRight;
    @NonNull
    public final AppCompatTextView valueTop;
    /**
     * Set through the subclass's setPresenter and read back by getPresenter; stays null until a
     * presenter is given.
     */
    @Bindable
    protected PartCompassModernPresenter mPresenter;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass may register; the views are stored in the order given.
     */
    protected PartCompassModernBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView compass, AppCompatImageView compassNeedleA, AppCompatImageView compassNeedleB, AppCompatImageView compassNorth, PolarView compassPolar, AppCompatImageView compassTargetA, AppCompatImageView compassTargetABg, AppCompatImageView compassTargetB, AppCompatImageView compassTargetBBg, ConstraintLayout layoutBottom, FrameLayout layoutCompass, RelativeLayout layoutCompassInner, RelativeLayout layoutCompassInnerBottom, ConstraintLayout layoutLeft, ConstraintLayout layoutMiddle, ConstraintLayout layoutRight, ConstraintLayout layoutTop, Space space1, Space space2, Space space3, Space space4, AppCompatTextView unitsBottom, AppCompatTextView unitsLeft, AppCompatTextView unitsRight, AppCompatTextView unitsTop, AppCompatTextView valueBottom, AppCompatTextView valueLeft, AppCompatTextView valueRight, AppCompatTextView valueTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compass = compass;
        this.compassNeedleA = compassNeedleA;
        this.compassNeedleB = compassNeedleB;
        this.compassNorth = compassNorth;
        this.compassPolar = compassPolar;
        this.compassTargetA = compassTargetA;
        this.compassTargetABg = compassTargetABg;
        this.compassTargetB = compassTargetB;
        this.compassTargetBBg = compassTargetBBg;
        this.layoutBottom = layoutBottom;
        this.layoutCompass = layoutCompass;
        this.layoutCompassInner = layoutCompassInner;
        this.layoutCompassInnerBottom = layoutCompassInnerBottom;
        this.layoutLeft = layoutLeft;
        this.layoutMiddle = layoutMiddle;
        this.layoutRight = layoutRight;
        this.layoutTop = layoutTop;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
        this.unitsBottom = unitsBottom;
        this.unitsLeft = unitsLeft;
        this.unitsRight = unitsRight;
        this.unitsTop = unitsTop;
        this.valueBottom = valueBottom;
        this.valueLeft = valueLeft;
        this.valueRight = valueRight;
        this.valueTop = valueTop;
    }

    /**
     * Implementations are expected to store the presenter in mPresenter and schedule a rebind.
     */
    public abstract void setPresenter(@Nullable PartCompassModernPresenter Presenter);

    @Nullable
    public PartCompassModernPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static PartCompassModernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartCompassModernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the part_compass_modern layout and casts the result, which is why every inflate
        // variant returns this type.
        return (PartCompassModernBinding) ViewDataBinding.inflateInternal(inflater, R.layout.part_compass_modern, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PartCompassModernBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartCompassModernBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PartCompassModernBinding) ViewDataBinding.inflateInternal(inflater, R.layout.part_compass_modern, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout, using the default binding component.
     */
    public static PartCompassModernBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartCompassModernBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout's resource id, then casts to
        // this type.
        return (PartCompassModernBinding) bind(bindingComponent, view, R.layout.part_compass_modern);
    }
}
