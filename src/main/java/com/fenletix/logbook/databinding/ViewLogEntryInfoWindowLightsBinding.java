/*
 * Holds final references to the lights variant of the info window: one image view plus three text
 * views. The protected constructor stores them once, and they are public for callers to fill.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLogEntryInfoWindowLightsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageLogEntryLights;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryLights;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryPosition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTime;

  /**
   * The image view comes first only because its field name sorts first. A subclass must keep this
   * name order; passing a text view where the image view is expected fails at compile time.
   */
  protected ViewLogEntryInfoWindowLightsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageLogEntryLights, androidx.appcompat.widget.AppCompatTextView textLogEntryLights, androidx.appcompat.widget.AppCompatTextView textLogEntryPosition, androidx.appcompat.widget.AppCompatTextView textLogEntryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogEntryLights = imageLogEntryLights;
    this.textLogEntryLights = textLogEntryLights;
    this.textLogEntryPosition = textLogEntryPosition;
    this.textLogEntryTime = textLogEntryTime;
  }
}
