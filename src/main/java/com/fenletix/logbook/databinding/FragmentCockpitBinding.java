/*
 * Abstract binding for the fragment_cockpit layout. It holds three AppCompatButton actions and the
 * included part_cockpit binding, and keeps the PartControlsPresenter that a subclass stores
 * through setPresenter. Every static inflate and bind overload resolves to
 * R.layout.fragment_cockpit. The short forms pass DataBindingUtil's default component, and the
 * library creates the concrete binding registered for that layout.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.PartControlsPresenter;

public abstract class FragmentCockpitBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionResetAnchor;
    @NonNull
    public final AppCompatButton actionSetAnchor;
    @NonNull
    public final AppCompatButton actionTripStart;
    @NonNull
    public final PartCockpitBinding cockpit;
    /**
     * Observable presenter property; it stays null until a subclass's setPresenter stores a value.
     */
    @Bindable
    protected PartControlsPresenter mPresenter;

    /**
     * _localFieldCount tells the base class how many observed local fields the subclass registers.
     */
    protected FragmentCockpitBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionResetAnchor, AppCompatButton actionSetAnchor, AppCompatButton actionTripStart, PartCockpitBinding cockpit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionResetAnchor = actionResetAnchor;
        this.actionSetAnchor = actionSetAnchor;
        this.actionTripStart = actionTripStart;
        this.cockpit = cockpit;
        // Links the included binding to this one, so that rebind requests from cockpit are routed
        // through this binding.
        setContainedBinding(this.cockpit);
    }

    public abstract void setPresenter(@Nullable PartControlsPresenter presenter);

    @Nullable
    public PartControlsPresenter getPresenter() {
        // Returns null until setPresenter has run.
        return mPresenter;
    }

    @NonNull
    public static FragmentCockpitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCockpitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_cockpit and returns the binding created for that
        // layout, cast to this type.
        return ViewDataBinding.<FragmentCockpitBinding>inflateInternal(inflater, R.layout.fragment_cockpit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCockpitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCockpitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false for attaching, no parent layout params are applied, and the
        // caller must attach the returned root itself.
        return ViewDataBinding.<FragmentCockpitBinding>inflateInternal(inflater, R.layout.fragment_cockpit, null, false, component);
    }

    public static FragmentCockpitBinding bind(@NonNull View view) {
        // Binds an already inflated fragment_cockpit view tree rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCockpitBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view under the fragment_cockpit layout id and casts
        // it to this type.
        return (FragmentCockpitBinding)bind(component, view, R.layout.fragment_cockpit);
    }
}
