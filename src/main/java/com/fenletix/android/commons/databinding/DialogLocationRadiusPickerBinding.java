/*
 * Holds the views of the dialog that picks a location and a radius, and offers static ways to
 * inflate it or attach to an existing view. Besides the GPS image it exposes the included
 * coordinates binding, a validated radius field and the text beside it for radius units. Every
 * inflate and bind overload passes R.layout.dialog_location_radius_picker to a ViewDataBinding
 * helper. The overloads without a component use DataBindingUtil's default one.
 */
package com.fenletix.android.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.R;

/**
 * Binding base class for the dialog_location_radius_picker layout, the location and radius picker dialog. It has no variables.
 */
public abstract class DialogLocationRadiusPickerBinding extends ViewDataBinding {
  /**
   * Child binding for part_coordinates from slot 1; the subclass keeps it in step with this
   * binding's invalidation and lifecycle.
   */
  @NonNull
  public final com.fenletix.android.commons.databinding.PartCoordinatesBinding coordinates;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editRadius;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgGpsStatus;

  /**
   * Filled from slot 3 while imgGpsStatus comes from slot 4: the fields follow the constructor's
   * parameter order, not slot order.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textRadiusUnits;

  protected DialogLocationRadiusPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenletix.android.commons.databinding.PartCoordinatesBinding coordinates, com.fenletix.android.commons.widgets.ValidatedEditText editRadius, androidx.appcompat.widget.AppCompatImageView imgGpsStatus, androidx.appcompat.widget.AppCompatTextView textRadiusUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinates = coordinates;
    this.editRadius = editRadius;
    this.imgGpsStatus = imgGpsStatus;
    this.textRadiusUnits = textRadiusUnits;
  }

  @NonNull
  public static DialogLocationRadiusPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationRadiusPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only when attachToRoot is true.
    return ViewDataBinding.<DialogLocationRadiusPickerBinding>inflateInternal(inflater, R.layout.dialog_location_radius_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLocationRadiusPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationRadiusPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the root view is returned unattached for the caller to
    // place.
    return ViewDataBinding.<DialogLocationRadiusPickerBinding>inflateInternal(inflater, R.layout.dialog_location_radius_picker, null, false, component);
  }

  public static DialogLocationRadiusPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLocationRadiusPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is the root of this layout and casts it to this type.
    return (DialogLocationRadiusPickerBinding)bind(component, view, R.layout.dialog_location_radius_picker);
  }
}
