/*
 * Declares the binding type for the fragment_maintenance layout: eight view references fixed at
 * construction plus a bindable presenter whose setter a subclass supplies. The static inflate and
 * bind methods resolve the layout resource and let the data binding library create the concrete
 * binding; overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.presenters.MaintenancePresenter;

public abstract class FragmentMaintenanceBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected MaintenancePresenter mPresenter;
    /**
     * Each view field is final and public, assigned once in the constructor from the mapped views.
     */
    public final AppCompatButton buttonPickPicture;
    public final AppCompatButton buttonTakePhoto;
    public final ValidatedEditText editLogEntryComment;
    public final AppCompatImageView imageLogEntryPhoto;
    public final AppCompatImageView imgGpsStatus;
    public final AppCompatTextView imgNmeaStatus;
    public final ConstraintLayout relativeLayout;
    public final AppCompatTextView textLogEntryComment;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
     * 0.
     */
    protected FragmentMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton buttonPickPicture, AppCompatButton buttonTakePhoto, ValidatedEditText editLogEntryComment, AppCompatImageView imageLogEntryPhoto, AppCompatImageView imgGpsStatus, AppCompatTextView imgNmeaStatus, ConstraintLayout relativeLayout, AppCompatTextView textLogEntryComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPickPicture = buttonPickPicture;
        this.buttonTakePhoto = buttonTakePhoto;
        this.editLogEntryComment = editLogEntryComment;
        this.imageLogEntryPhoto = imageLogEntryPhoto;
        this.imgGpsStatus = imgGpsStatus;
        this.imgNmeaStatus = imgNmeaStatus;
        this.relativeLayout = relativeLayout;
        this.textLogEntryComment = textLogEntryComment;
    }

    /**
     * Implementations store the presenter, mark the binding dirty and request a rebind.
     */
    public abstract void setPresenter(@Nullable MaintenancePresenter presenter);

    @Nullable
    public MaintenancePresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_maintenance under root, attaching only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<FragmentMaintenanceBinding>inflateInternal(inflater, com.fenletix.logbook.R.layout.fragment_maintenance, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed and nothing is attached, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<FragmentMaintenanceBinding>inflateInternal(inflater, com.fenletix.logbook.R.layout.fragment_maintenance, null, false, component);
    }

    public static FragmentMaintenanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_maintenance; the returned binding is cast to this type.
        return (FragmentMaintenanceBinding) bind(component, view, com.fenletix.logbook.R.layout.fragment_maintenance);
    }
}
