/*
 * Holds the views of the location picker dialog and offers static ways to inflate it or attach to
 * an existing view. Its coordinates field is itself a binding, for the included part_coordinates
 * layout, so callers reach that part's views through it, next to the GPS status image. All inflate
 * and bind overloads end in ViewDataBinding helpers with R.layout.dialog_location_picker. They use
 * DataBindingUtil's default component unless one is passed.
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
 * Binding base class for the dialog_location_picker layout, the location picker dialog. It has no variables.
 */
public abstract class DialogLocationPickerBinding extends ViewDataBinding {
  /**
   * Child binding from slot 1 of the subclass's array; the subclass forwards invalidation,
   * lifecycle owner and binding passes to it.
   */
  @NonNull
  public final com.fenletix.android.commons.databinding.PartCoordinatesBinding coordinates;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgGpsStatus;

  protected DialogLocationPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenletix.android.commons.databinding.PartCoordinatesBinding coordinates, androidx.appcompat.widget.AppCompatImageView imgGpsStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinates = coordinates;
    this.imgGpsStatus = imgGpsStatus;
  }

  @NonNull
  public static DialogLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only when attachToRoot is true; the component may
    // be null.
    return ViewDataBinding.<DialogLocationPickerBinding>inflateInternal(inflater, R.layout.dialog_location_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogLocationPickerBinding>inflateInternal(inflater, R.layout.dialog_location_picker, null, false, component);
  }

  public static DialogLocationPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLocationPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is the root of this layout and casts it to this type.
    return (DialogLocationPickerBinding)bind(component, view, R.layout.dialog_location_picker);
  }
}
