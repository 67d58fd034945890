/*
 * Gives a point-of-interest detail screen typed handles to its name, group, location and
 * description inputs and to the scroll and linear containers around them. Each static factory ends
 * in one of two ViewDataBinding calls, inflateInternal or bind, both keyed by
 * R.layout.fragment_point_of_interest_detail; the shorter overloads only add the default binding
 * component. The concrete subclass fills every field once in its constructor and binds no
 * variables, so these six references are the whole state.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;

public abstract class FragmentPointOfInterestDetailBinding extends ViewDataBinding {
  @NonNull
  public final ValidatedEditText editPointOfInterestDescription;

  @NonNull
  public final AutoCompleteTextView editPointOfInterestGroup;

  @NonNull
  public final AppCompatEditText editPointOfInterestLocation;

  @NonNull
  public final ValidatedEditText editPointOfInterestName;

  @NonNull
  public final LinearLayout layoutPointOfInterest;

  @NonNull
  public final ScrollView scrollPointOfInterest;

  /**
   * Parameters come in field-name order, not layout order: the subclass passes bindings[6] as the
   * description, bindings[4] as the group, bindings[5] as the location and bindings[3] as the
   * name, matching the ids it registers, so adding a view means changing both lists together.
   */
  protected FragmentPointOfInterestDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ValidatedEditText editPointOfInterestDescription,
      AutoCompleteTextView editPointOfInterestGroup, AppCompatEditText editPointOfInterestLocation,
      ValidatedEditText editPointOfInterestName, LinearLayout layoutPointOfInterest,
      ScrollView scrollPointOfInterest) {
    // The subclass passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.editPointOfInterestDescription = editPointOfInterestDescription;
    this.editPointOfInterestGroup = editPointOfInterestGroup;
    this.editPointOfInterestLocation = editPointOfInterestLocation;
    this.editPointOfInterestName = editPointOfInterestName;
    this.layoutPointOfInterest = layoutPointOfInterest;
    this.scrollPointOfInterest = scrollPointOfInterest;
  }

  @NonNull
  public static FragmentPointOfInterestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater only adds the new view to root when attachToRoot is true; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  @NonNull
  public static FragmentPointOfInterestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPointOfInterestDetailBinding>inflateInternal(inflater, R.layout.fragment_point_of_interest_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointOfInterestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  @NonNull
  public static FragmentPointOfInterestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is built without parent layout params
    // and left unattached.
    return ViewDataBinding.<FragmentPointOfInterestDetailBinding>inflateInternal(inflater, R.layout.fragment_point_of_interest_detail, null, false, component);
  }

  public static FragmentPointOfInterestDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  public static FragmentPointOfInterestDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_point_of_interest_detail, which is why
    // that layout id goes to bind with it.
    return (FragmentPointOfInterestDetailBinding)bind(component, view, R.layout.fragment_point_of_interest_detail);
  }
}
