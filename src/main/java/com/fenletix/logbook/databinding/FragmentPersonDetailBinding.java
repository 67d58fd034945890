/*
 * Holds typed references to the eight views of the person detail layout: birthday, given name and
 * last name fields, a gender radio group with two buttons, and two text views. It also offers
 * static factories that inflate or bind that layout. Every factory resolves to
 * R.layout.fragment_person_detail. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. A concrete subclass
 * looks up the views and hands them to the constructor.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;

public abstract class FragmentPersonDetailBinding extends ViewDataBinding {
    @NonNull
    public final ValidatedEditText editPersonBirthday;

    @NonNull
    public final ValidatedEditText editPersonGivenname;

    @NonNull
    public final ValidatedEditText editPersonLastname;

    @NonNull
    public final RadioGroup radioGroupGender;

    @NonNull
    public final AppCompatRadioButton radioPersonFemale;

    @NonNull
    public final AppCompatRadioButton radioPersonMale;

    @NonNull
    public final AppCompatTextView textTripPlace;

    @NonNull
    public final AppCompatTextView textYachtName;

    /**
     * Only stores the given views; _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected FragmentPersonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ValidatedEditText editPersonBirthday, ValidatedEditText editPersonGivenname,
            ValidatedEditText editPersonLastname, RadioGroup radioGroupGender,
            AppCompatRadioButton radioPersonFemale, AppCompatRadioButton radioPersonMale,
            AppCompatTextView textTripPlace, AppCompatTextView textYachtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editPersonBirthday = editPersonBirthday;
        this.editPersonGivenname = editPersonGivenname;
        this.editPersonLastname = editPersonLastname;
        this.radioGroupGender = radioGroupGender;
        this.radioPersonFemale = radioPersonFemale;
        this.radioPersonMale = radioPersonMale;
        this.textTripPlace = textTripPlace;
        this.textYachtName = textYachtName;
    }

    @NonNull
    public static FragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters, and attachToRoot decides whether the inflated view
        // is added to it, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflating overloads end here or in the no-parent variant below, always with the
        // fragment_person_detail layout.
        return ViewDataBinding.<FragmentPersonDetailBinding>inflateInternal(inflater, R.layout.fragment_person_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and no attachment, so the returned binding's root view is detached.
        return ViewDataBinding.<FragmentPersonDetailBinding>inflateInternal(inflater, R.layout.fragment_person_detail, null, false, component);
    }

    public static FragmentPersonDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPersonDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of an inflated fragment_person_detail layout; the result
        // is cast to this type.
        return (FragmentPersonDetailBinding)bind(component, view, R.layout.fragment_person_detail);
    }
}
