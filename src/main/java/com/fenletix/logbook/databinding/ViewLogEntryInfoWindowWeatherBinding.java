/*
 * Holds the seven views of a log entry's weather info window as typed public fields: a weather
 * image plus text views for position, sea, sky, time, visibility and wind. A subclass finds them
 * in the inflated layout and passes them to the protected constructor, image first and then the
 * text views alphabetically. The constructor lets the base class register the root and binding
 * component before it stores each view.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLogEntryInfoWindowWeatherBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageLogEntryWeather;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryPosition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySea;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySky;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryVisibility;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryWind;

  /**
   * The argument order must match the subclass's call. All six text views share one type, so a
   * swap would still compile.
   */
  protected ViewLogEntryInfoWindowWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageLogEntryWeather, androidx.appcompat.widget.AppCompatTextView textLogEntryPosition, androidx.appcompat.widget.AppCompatTextView textLogEntrySea, androidx.appcompat.widget.AppCompatTextView textLogEntrySky, androidx.appcompat.widget.AppCompatTextView textLogEntryTime, androidx.appcompat.widget.AppCompatTextView textLogEntryVisibility, androidx.appcompat.widget.AppCompatTextView textLogEntryWind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogEntryWeather = imageLogEntryWeather;
    this.textLogEntryPosition = textLogEntryPosition;
    this.textLogEntrySea = textLogEntrySea;
    this.textLogEntrySky = textLogEntrySky;
    this.textLogEntryTime = textLogEntryTime;
    this.textLogEntryVisibility = textLogEntryVisibility;
    this.textLogEntryWind = textLogEntryWind;
  }
}
