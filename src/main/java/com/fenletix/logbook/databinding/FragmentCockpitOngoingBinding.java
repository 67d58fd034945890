/*
 * Abstract binding for the fragment_cockpit_ongoing layout. It exposes the included part_cockpit
 * and part_ongoing_controls bindings and the root ConstraintLayout to callers. Every static
 * inflate and bind overload resolves to R.layout.fragment_cockpit_ongoing, and the short forms
 * pass DataBindingUtil's default component. Concrete subclasses supply the dirty tracking and the
 * forwarding to both includes.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public abstract class FragmentCockpitOngoingBinding extends ViewDataBinding {
    @NonNull
    public final PartCockpitBinding cockpit;
    @NonNull
    public final PartOngoingControlsBinding controls;
    @NonNull
    public final ConstraintLayout frameLayout;

    /**
     * The _localFieldCount argument is the number of observed local fields the subclass registers.
     */
    protected FragmentCockpitOngoingBinding(Object _bindingComponent, View _root, int _localFieldCount, PartCockpitBinding cockpit, PartOngoingControlsBinding controls, ConstraintLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cockpit = cockpit;
        // Both includes are linked to this binding, so their rebind requests are routed through
        // it.
        setContainedBinding(this.cockpit);
        this.controls = controls;
        setContainedBinding(this.controls);
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static FragmentCockpitOngoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCockpitOngoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_cockpit_ongoing and returns the binding the library
        // creates for it.
        return ViewDataBinding.<FragmentCockpitOngoingBinding>inflateInternal(inflater, R.layout.fragment_cockpit_ongoing, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCockpitOngoingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCockpitOngoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false for attaching, the caller must attach the returned root
        // itself.
        return ViewDataBinding.<FragmentCockpitOngoingBinding>inflateInternal(inflater, R.layout.fragment_cockpit_ongoing, null, false, component);
    }

    public static FragmentCockpitOngoingBinding bind(@NonNull View view) {
        // Binds an already inflated fragment_cockpit_ongoing tree rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCockpitOngoingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCockpitOngoingBinding)bind(component, view, R.layout.fragment_cockpit_ongoing);
    }
}
