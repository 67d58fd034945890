/*
 * Holds final references to the narrative variant of the info window: one image view and four text
 * views, including a message view that no other variant here has. The protected constructor sets
 * them all once.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLogEntryInfoWindowNarrativeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageLogEntryNarrative;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryComment;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryNarrativeMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryPosition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTime;

  /**
   * The five views are taken in field-name order: image, then comment, message, position and time.
   * This differs from their layout order, so a subclass must pair them by name.
   */
  protected ViewLogEntryInfoWindowNarrativeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageLogEntryNarrative, androidx.appcompat.widget.AppCompatTextView textLogEntryComment, androidx.appcompat.widget.AppCompatTextView textLogEntryNarrativeMessage, androidx.appcompat.widget.AppCompatTextView textLogEntryPosition, androidx.appcompat.widget.AppCompatTextView textLogEntryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogEntryNarrative = imageLogEntryNarrative;
    this.textLogEntryComment = textLogEntryComment;
    this.textLogEntryNarrativeMessage = textLogEntryNarrativeMessage;
    this.textLogEntryPosition = textLogEntryPosition;
    this.textLogEntryTime = textLogEntryTime;
  }
}
