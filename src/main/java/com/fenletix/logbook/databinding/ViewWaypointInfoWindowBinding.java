/*
 * Base binding for the waypoint info window layout: it holds the four views as final public fields
 * and offers static helpers that either inflate the layout or bind an existing view. Each helper
 * ends in the data binding library, which creates the matching implementation. The overloads
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewWaypointInfoWindowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionDelete;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linearLayout5;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView location;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * _localFieldCount is the number of observable fields the binding will watch; the
     * implementation class passes 0.
     */
    protected ViewWaypointInfoWindowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView actionDelete
            , androidx.constraintlayout.widget.ConstraintLayout linearLayout5
            , androidx.appcompat.widget.AppCompatTextView location
            , androidx.appcompat.widget.AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDelete = actionDelete;
        this.linearLayout5 = linearLayout5;
        this.location = location;
        this.title = title;
    }

    @NonNull
    public static ViewWaypointInfoWindowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWaypointInfoWindowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout resource for root; with attachToRoot false, root only supplies
        // layout parameters and the returned binding's root view is not yet added to it.
        return androidx.databinding.ViewDataBinding.<ViewWaypointInfoWindowBinding>inflateInternal(inflater, com.fenletix.logbook.R.layout.view_waypoint_info_window, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWaypointInfoWindowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned binding's
        // root view to a parent itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWaypointInfoWindowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewWaypointInfoWindowBinding>inflateInternal(inflater, com.fenletix.logbook.R.layout.view_waypoint_info_window, null, false, component);
    }

    @NonNull
    public static ViewWaypointInfoWindowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWaypointInfoWindowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of this same layout, since the lookup is made
        // by the layout id passed here.
        return (ViewWaypointInfoWindowBinding) bind(component, view, com.fenletix.logbook.R.layout.view_waypoint_info_window);
    }

}
