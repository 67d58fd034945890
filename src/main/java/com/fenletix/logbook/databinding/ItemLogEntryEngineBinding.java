/*
 * Holds the nine child views of an engine log-entry row as public final fields that callers fill
 * directly. Each subclass locates these views in its own inflated layout and supplies them through
 * the protected constructor, and the engine text view sits alongside the same position, heading,
 * speed, time, log and status views.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLogEntryEngineBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageLogEntryIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageSyncStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryEngine;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryHeading;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryLatitude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryLog;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryLongitude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntrySpeed;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTime;

  /**
   * Parameters are in field-name order, with the engine view third. All seven text views share one
   * type, so a subclass that swaps two of them still compiles but binds the wrong views.
   */
  protected ItemLogEntryEngineBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageLogEntryIcon, androidx.appcompat.widget.AppCompatImageView imageSyncStatus, androidx.appcompat.widget.AppCompatTextView textLogEntryEngine, androidx.appcompat.widget.AppCompatTextView textLogEntryHeading, androidx.appcompat.widget.AppCompatTextView textLogEntryLatitude, androidx.appcompat.widget.AppCompatTextView textLogEntryLog, androidx.appcompat.widget.AppCompatTextView textLogEntryLongitude, androidx.appcompat.widget.AppCompatTextView textLogEntrySpeed, androidx.appcompat.widget.AppCompatTextView textLogEntryTime) {
    // The local field count sizes the parent's observed-field tracking; the subclasses shown pass
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogEntryIcon = imageLogEntryIcon;
    this.imageSyncStatus = imageSyncStatus;
    this.textLogEntryEngine = textLogEntryEngine;
    this.textLogEntryHeading = textLogEntryHeading;
    this.textLogEntryLatitude = textLogEntryLatitude;
    this.textLogEntryLog = textLogEntryLog;
    this.textLogEntryLongitude = textLogEntryLongitude;
    this.textLogEntrySpeed = textLogEntrySpeed;
    this.textLogEntryTime = textLogEntryTime;
  }
}
