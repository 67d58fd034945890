/*
 * Holds final references to the photo variant of the info window: a photo image view and the
 * comment, position and time text views, stored once when a subclass calls the protected
 * constructor.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLogEntryInfoWindowPhotoBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageLogEntryPhoto;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryComment;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryPosition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textLogEntryTime;

  /**
   * A subclass must pass the views in field-name order, photo first and time last. The image-view
   * type of the first parameter keeps a text view from landing there.
   */
  protected ViewLogEntryInfoWindowPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageLogEntryPhoto, androidx.appcompat.widget.AppCompatTextView textLogEntryComment, androidx.appcompat.widget.AppCompatTextView textLogEntryPosition, androidx.appcompat.widget.AppCompatTextView textLogEntryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogEntryPhoto = imageLogEntryPhoto;
    this.textLogEntryComment = textLogEntryComment;
    this.textLogEntryPosition = textLogEntryPosition;
    this.textLogEntryTime = textLogEntryTime;
  }
}
