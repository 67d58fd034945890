/*
 * Holds typed references to a SurfaceView and a plain View from R.layout.fragment_barcode_scanner,
 * and provides static inflate and bind factories for that layout. No bindable variables are
 * declared, so the binding only gives direct typed access to the two views. The overloads lacking
 * a component argument pass the default binding component to the ones that take it.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

@SuppressWarnings("ALL")
public abstract class FragmentBarcodeScannerBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the inflated layout and never reassigned, being final.
     */
    @NonNull
    public final SurfaceView surface;

    @NonNull
    public final View view;

    /**
     * Both view references arrive already resolved; the base constructor keeps the binding
     * component, root and field count.
     */
    protected FragmentBarcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount, SurfaceView surface, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surface = surface;
        this.view = view;
    }

    @NonNull
    public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, typed by the explicit type
        // argument.
        return ViewDataBinding.<FragmentBarcodeScannerBinding>inflateInternal(inflater, R.layout.fragment_barcode_scanner, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives a root view that is not attached to any
        // parent.
        return ViewDataBinding.<FragmentBarcodeScannerBinding>inflateInternal(inflater, R.layout.fragment_barcode_scanner, null, false, component);
    }

    public static FragmentBarcodeScannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBarcodeScannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when the view came from R.layout.fragment_barcode_scanner, which is the
        // id passed to bind.
        return (FragmentBarcodeScannerBinding)bind(component, view, R.layout.fragment_barcode_scanner);
    }
}
