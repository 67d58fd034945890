/*
 * Gives typed access to the six views of the photo layout: a comment edit field, a photo image, a
 * GPS status image, an nmea status text view, a bottom LinearLayout and a comment text view.
 * Static factories inflate or bind R.layout.fragment_photo. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads that take
 * one. A concrete subclass finds the views and calls the constructor.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;

public abstract class FragmentPhotoBinding extends ViewDataBinding {
    @NonNull
    public final ValidatedEditText editLogEntryComment;

    @NonNull
    public final AppCompatImageView imageLogEntryPhoto;

    @NonNull
    public final AppCompatImageView imgGpsStatus;

    @NonNull
    public final AppCompatTextView imgNmeaStatus;

    @NonNull
    public final LinearLayout layoutLogEntryBottom;

    @NonNull
    public final AppCompatTextView textLogEntryComment;

    /**
     * Stores each view argument in the matching public field; _localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected FragmentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ValidatedEditText editLogEntryComment, AppCompatImageView imageLogEntryPhoto,
            AppCompatImageView imgGpsStatus, AppCompatTextView imgNmeaStatus,
            LinearLayout layoutLogEntryBottom, AppCompatTextView textLogEntryComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editLogEntryComment = editLogEntryComment;
        this.imageLogEntryPhoto = imageLogEntryPhoto;
        this.imgGpsStatus = imgGpsStatus;
        this.imgNmeaStatus = imgNmeaStatus;
        this.layoutLogEntryBottom = layoutLogEntryBottom;
        this.textLogEntryComment = textLogEntryComment;
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, and attachToRoot decides whether the new view is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path reaches inflateInternal with the fragment_photo layout.
        return ViewDataBinding.<FragmentPhotoBinding>inflateInternal(inflater, R.layout.fragment_photo, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root view.
        return ViewDataBinding.<FragmentPhotoBinding>inflateInternal(inflater, R.layout.fragment_photo, null, false, component);
    }

    public static FragmentPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root of an inflated fragment_photo layout; the result is cast to this
     * type.
     */
    @Deprecated
    public static FragmentPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPhotoBinding)bind(component, view, R.layout.fragment_photo);
    }
}
