/*
 * Typed holder for the views of the part_compass layout: five image views fixed at construction,
 * plus static helpers that inflate that layout or attach to an already inflated view. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its deprecated twin. That twin passes the part_compass layout id to ViewDataBinding and casts
 * the result to this type.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PartCompassBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCompassBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCompassRose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCompassRoseMagnetic;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCompassScrew;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCompassTarget;

    /**
     * Stores the five image views as given; subclasses decide which mapped view lands in which
     * parameter.
     */
    protected PartCompassBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView imageCompassBg
            , androidx.appcompat.widget.AppCompatImageView imageCompassRose
            , androidx.appcompat.widget.AppCompatImageView imageCompassRoseMagnetic
            , androidx.appcompat.widget.AppCompatImageView imageCompassScrew
            , androidx.appcompat.widget.AppCompatImageView imageCompassTarget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCompassBg = imageCompassBg;
        this.imageCompassRose = imageCompassRose;
        this.imageCompassRoseMagnetic = imageCompassRoseMagnetic;
        this.imageCompassScrew = imageCompassScrew;
        this.imageCompassTarget = imageCompassTarget;
    }

    @NonNull
    public static PartCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: with true the new tree is added to root, with
        // false root only supplies layout parameters.
        return (PartCompassBinding) ViewDataBinding.inflateInternal(inflater, com.fenletix.logbook.R.layout.part_compass, root, attachToRoot, component);
    }

    @NonNull
    public static PartCompassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (PartCompassBinding) ViewDataBinding.inflateInternal(inflater, com.fenletix.logbook.R.layout.part_compass, null, false, component);
    }

    public static PartCompassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartCompassBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from part_compass; the cast assumes the view came from
        // that layout.
        return (PartCompassBinding) bind(component, view, com.fenletix.logbook.R.layout.part_compass);
    }

}
