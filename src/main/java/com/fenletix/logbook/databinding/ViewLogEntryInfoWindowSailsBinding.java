/*
 * Holds the three text views of a log entry's sails info window (position, sails and time) as
 * typed public fields. A subclass finds the views in the inflated layout and hands them to the
 * protected constructor. The constructor first lets the base class register the root, then stores
 * each view.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLogEntryInfoWindowSailsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryPosition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySails;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTime;

  protected ViewLogEntryInfoWindowSailsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView textLogEntryPosition, androidx.appcompat.widget.AppCompatTextView textLogEntrySails, androidx.appcompat.widget.AppCompatTextView textLogEntryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLogEntryPosition = textLogEntryPosition;
    this.textLogEntrySails = textLogEntrySails;
    this.textLogEntryTime = textLogEntryTime;
  }
}
