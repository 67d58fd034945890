/*
 * Holds the fifteen views of a log-entry row with weather readings, three image views and twelve
 * text views, for subclasses to supply. A subclass finds the views, passes them to the protected
 * constructor, and the constructor stores each in a public final field so callers can read or set
 * them straight off the binding. The parent class gets the binding component, root view and the
 * number of observable fields the subclass tracks; nothing here binds data itself.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLogEntryWeatherBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageLogEntryIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageLogEntryWeather;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageSyncStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryHeading;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryLatitude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryLog;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryLongitude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryPressure;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySea;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySky;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySpeed;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTemperature;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryVisibility;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryWind;

  /**
   * Parameters run in field-name order, not screen order, so imageLogEntryWeather sits between
   * imageLogEntryIcon and imageSyncStatus; a subclass that passes two same-typed views in swapped
   * positions still compiles but wires each field to the wrong view.
   */
  protected ItemLogEntryWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageLogEntryIcon, androidx.appcompat.widget.AppCompatImageView imageLogEntryWeather, androidx.appcompat.widget.AppCompatImageView imageSyncStatus, androidx.appcompat.widget.AppCompatTextView textLogEntryHeading, androidx.appcompat.widget.AppCompatTextView textLogEntryLatitude, androidx.appcompat.widget.AppCompatTextView textLogEntryLog, androidx.appcompat.widget.AppCompatTextView textLogEntryLongitude, androidx.appcompat.widget.AppCompatTextView textLogEntryPressure, androidx.appcompat.widget.AppCompatTextView textLogEntrySea, androidx.appcompat.widget.AppCompatTextView textLogEntrySky, androidx.appcompat.widget.AppCompatTextView textLogEntrySpeed, androidx.appcompat.widget.AppCompatTextView textLogEntryTemperature, androidx.appcompat.widget.AppCompatTextView textLogEntryTime, androidx.appcompat.widget.AppCompatTextView textLogEntryVisibility, androidx.appcompat.widget.AppCompatTextView textLogEntryWind) {
    // The parent is built before any view is stored; Java requires the super call first, and every
    // field is final, so each is assigned exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogEntryIcon = imageLogEntryIcon;
    this.imageLogEntryWeather = imageLogEntryWeather;
    this.imageSyncStatus = imageSyncStatus;
    this.textLogEntryHeading = textLogEntryHeading;
    this.textLogEntryLatitude = textLogEntryLatitude;
    this.textLogEntryLog = textLogEntryLog;
    this.textLogEntryLongitude = textLogEntryLongitude;
    this.textLogEntryPressure = textLogEntryPressure;
    this.textLogEntrySea = textLogEntrySea;
    this.textLogEntrySky = textLogEntrySky;
    this.textLogEntrySpeed = textLogEntrySpeed;
    this.textLogEntryTemperature = textLogEntryTemperature;
    this.textLogEntryTime = textLogEntryTime;
    this.textLogEntryVisibility = textLogEntryVisibility;
    this.textLogEntryWind = textLogEntryWind;
  }
}
