/*
 * Exposes the about screen's scroll view and six clickable text views from
 * R.layout.fragment_about, together with a bound AboutPresenter. It also supplies static inflate
 * and bind factories for that layout. setPresenter is abstract, so the subclass decides how the
 * presenter reaches the views, while getPresenter just returns the last stored value. The
 * overloads without a component delegate to the ones that take one, passing the default binding
 * component.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.AboutPresenter;

@SuppressWarnings("ALL")
public abstract class FragmentAboutBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView actionAbout;

    @NonNull
    public final AppCompatTextView textAboutAuthorEmail;

    @NonNull
    public final AppCompatTextView textAboutAuthorWeb;

    @NonNull
    public final AppCompatTextView textAboutCreditIcons;

    @NonNull
    public final AppCompatTextView textAboutCreditMapMarkers;

    @NonNull
    public final AppCompatTextView textAboutCreditPrithuGoswami;

    @NonNull
    public final AppCompatTextView textAboutTranslationsFr;

    /**
     * Null until setPresenter runs; the subclass reads it while binding click handlers.
     */
    @Bindable
    protected AboutPresenter mPresenter;

    /**
     * The view references arrive already located in the inflated layout; the base constructor
     * records the binding component, root and observed-field count.
     */
    protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollView actionAbout, AppCompatTextView textAboutAuthorEmail, AppCompatTextView textAboutAuthorWeb, AppCompatTextView textAboutCreditIcons, AppCompatTextView textAboutCreditMapMarkers, AppCompatTextView textAboutCreditPrithuGoswami, AppCompatTextView textAboutTranslationsFr) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionAbout = actionAbout;
        this.textAboutAuthorEmail = textAboutAuthorEmail;
        this.textAboutAuthorWeb = textAboutAuthorWeb;
        this.textAboutCreditIcons = textAboutCreditIcons;
        this.textAboutCreditMapMarkers = textAboutCreditMapMarkers;
        this.textAboutCreditPrithuGoswami = textAboutCreditPrithuGoswami;
        this.textAboutTranslationsFr = textAboutTranslationsFr;
    }

    public abstract void setPresenter(@Nullable AboutPresenter presenter);

    @Nullable
    public AboutPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root supplies layout params but the
        // inflated view is not added to it.
        return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the returned view is detached.
        return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
    }

    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from R.layout.fragment_about, which is the layout id
        // handed to bind.
        return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
    }
}
