/*
 * Holds direct references to the eleven text views of a log-entry info window, so callers can
 * write into them without looking each one up by id. A concrete subclass finds the views in the
 * inflated layout and hands them to the protected constructor, which stores each one once. The
 * fields are final, so a binding instance stays tied to the same views for its whole life.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLogEntryInfoWindowBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryCog;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryComment;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryDepth;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryFirstMate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryHeading;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryHelm;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryLog;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryPosition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySog;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySpeed;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTime;

  /**
   * Arguments arrive in the alphabetical order of the field names, not in layout order, so a
   * subclass must match each view to its parameter by name. Swapping two views of the same type
   * still compiles but puts text in the wrong view.
   */
  protected ViewLogEntryInfoWindowBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView textLogEntryCog, androidx.appcompat.widget.AppCompatTextView textLogEntryComment, androidx.appcompat.widget.AppCompatTextView textLogEntryDepth, androidx.appcompat.widget.AppCompatTextView textLogEntryFirstMate, androidx.appcompat.widget.AppCompatTextView textLogEntryHeading, androidx.appcompat.widget.AppCompatTextView textLogEntryHelm, androidx.appcompat.widget.AppCompatTextView textLogEntryLog, androidx.appcompat.widget.AppCompatTextView textLogEntryPosition, androidx.appcompat.widget.AppCompatTextView textLogEntrySog, androidx.appcompat.widget.AppCompatTextView textLogEntrySpeed, androidx.appcompat.widget.AppCompatTextView textLogEntryTime) {
    // The local field count tells the base binding how many observable fields it may watch; the
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.textLogEntryCog = textLogEntryCog;
    this.textLogEntryComment = textLogEntryComment;
    this.textLogEntryDepth = textLogEntryDepth;
    this.textLogEntryFirstMate = textLogEntryFirstMate;
    this.textLogEntryHeading = textLogEntryHeading;
    this.textLogEntryHelm = textLogEntryHelm;
    this.textLogEntryLog = textLogEntryLog;
    this.textLogEntryPosition = textLogEntryPosition;
    this.textLogEntrySog = textLogEntrySog;
    this.textLogEntrySpeed = textLogEntrySpeed;
    this.textLogEntryTime = textLogEntryTime;
  }
}
