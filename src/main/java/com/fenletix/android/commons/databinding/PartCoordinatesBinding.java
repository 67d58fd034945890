/*
 * Exposes the sixteen views of the coordinates layout as public final fields, and provides static
 * factories that inflate R.layout.part_coordinates or attach to a view already inflated from it.
 * Latitude and longitude each get two hemisphere radio buttons, four NumberPickers and two symbol
 * text views; a subclass finds them and passes them to the constructor in alphabetical field
 * order. The inflate and bind overloads without a component forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent(). Those twins call ViewDataBinding's internal inflate or
 * bind with the layout id.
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
 * Binding base class for the part_coordinates layout: hemisphere radios and degree, minute, second and fraction pickers for latitude and longitude. It has no variables.
 */
public abstract class PartCoordinatesBinding extends ViewDataBinding {
  /**
   * These are symbol text views for each axis; the binding only holds them and sets no text, so
   * any label they show comes from the layout itself.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView latMinutesSymbol;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView latSecondsSymbol;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lngMinutesSymbol;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lngSecondsSymbol;

  /**
   * These are the NumberPickers for each axis; their ranges, values and listeners are not set here
   * and must be configured by whoever uses the binding.
   */
  @NonNull
  public final android.widget.NumberPicker numberLatDegrees;

  @NonNull
  public final android.widget.NumberPicker numberLatMilli;

  @NonNull
  public final android.widget.NumberPicker numberLatMinutes;

  @NonNull
  public final android.widget.NumberPicker numberLatSeconds;

  @NonNull
  public final android.widget.NumberPicker numberLngDegrees;

  @NonNull
  public final android.widget.NumberPicker numberLngMilli;

  @NonNull
  public final android.widget.NumberPicker numberLngMinutes;

  @NonNull
  public final android.widget.NumberPicker numberLngSeconds;

  /**
   * These are the north/south and east/west radio pairs; this class sets no check state or group
   * behaviour, so any exclusivity comes from the layout or from caller code.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton radioLatNorth;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton radioLatSouth;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton radioLngEast;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton radioLngWest;

  /**
   * The arguments arrive in alphabetical field order, which differs from layout order, so a
   * subclass must match each view to its parameter by type and position.
   */
  protected PartCoordinatesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView latMinutesSymbol, androidx.appcompat.widget.AppCompatTextView latSecondsSymbol, androidx.appcompat.widget.AppCompatTextView lngMinutesSymbol, androidx.appcompat.widget.AppCompatTextView lngSecondsSymbol, android.widget.NumberPicker numberLatDegrees, android.widget.NumberPicker numberLatMilli, android.widget.NumberPicker numberLatMinutes, android.widget.NumberPicker numberLatSeconds, android.widget.NumberPicker numberLngDegrees, android.widget.NumberPicker numberLngMilli, android.widget.NumberPicker numberLngMinutes, android.widget.NumberPicker numberLngSeconds, androidx.appcompat.widget.AppCompatRadioButton radioLatNorth, androidx.appcompat.widget.AppCompatRadioButton radioLatSouth, androidx.appcompat.widget.AppCompatRadioButton radioLngEast, androidx.appcompat.widget.AppCompatRadioButton radioLngWest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latMinutesSymbol = latMinutesSymbol;
    this.latSecondsSymbol = latSecondsSymbol;
    this.lngMinutesSymbol = lngMinutesSymbol;
    this.lngSecondsSymbol = lngSecondsSymbol;
    this.numberLatDegrees = numberLatDegrees;
    this.numberLatMilli = numberLatMilli;
    this.numberLatMinutes = numberLatMinutes;
    this.numberLatSeconds = numberLatSeconds;
    this.numberLngDegrees = numberLngDegrees;
    this.numberLngMilli = numberLngMilli;
    this.numberLngMinutes = numberLngMinutes;
    this.numberLngSeconds = numberLngSeconds;
    this.radioLatNorth = radioLatNorth;
    this.radioLatSouth = radioLatSouth;
    this.radioLngEast = radioLngEast;
    this.radioLngWest = radioLngWest;
  }

  /**
   * Passing attachToRoot as true also adds the inflated layout to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static PartCoordinatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartCoordinatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartCoordinatesBinding>inflateInternal(inflater, R.layout.part_coordinates, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static PartCoordinatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartCoordinatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PartCoordinatesBinding>inflateInternal(inflater, R.layout.part_coordinates, null, false, component);
  }

  /**
   * view must be the root of a part_coordinates layout; the result is cast from the binding that
   * ViewDataBinding finds or creates for it.
   */
  public static PartCoordinatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartCoordinatesBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartCoordinatesBinding)bind(component, view, R.layout.part_coordinates);
  }
}
