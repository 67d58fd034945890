/*
 * Gives typed access to the six views of the fragment_engine layout: a toggle button, two
 * validated edit fields, an image view and two text views. Callers get an instance only through
 * the static inflate or bind methods. These pass R.layout.fragment_engine to ViewDataBinding,
 * which returns whichever concrete subclass it resolves for that layout. That subclass fills the
 * final view fields once through the protected constructor.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;

public abstract class FragmentEngineBinding extends ViewDataBinding {
  public final AppCompatToggleButton buttonLogEntryEngineState;

  public final ValidatedEditText editLogEntryComment;

  public final ValidatedEditText editLogEntryEngine;

  public final AppCompatImageView imgGpsStatus;

  public final AppCompatTextView imgNmeaStatus;

  public final AppCompatTextView textLogEntryComment;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * goes to ViewDataBinding as the number of observable fields it must track.
   */
  protected FragmentEngineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatToggleButton buttonLogEntryEngineState, ValidatedEditText editLogEntryComment,
      ValidatedEditText editLogEntryEngine, AppCompatImageView imgGpsStatus,
      AppCompatTextView imgNmeaStatus, AppCompatTextView textLogEntryComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogEntryEngineState = buttonLogEntryEngineState;
    this.editLogEntryComment = editLogEntryComment;
    this.editLogEntryEngine = editLogEntryEngine;
    this.imgGpsStatus = imgGpsStatus;
    this.imgNmeaStatus = imgNmeaStatus;
    this.textLogEntryComment = textLogEntryComment;
  }

  /**
   * Supplies the default binding component; with attachToRoot false the new root is not added to
   * root, though root still provides its layout parameters.
   */
  public static FragmentEngineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEngineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentEngineBinding>inflateInternal(inflater, R.layout.fragment_engine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters and is attached
   * nowhere.
   */
  public static FragmentEngineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEngineBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentEngineBinding>inflateInternal(inflater, R.layout.fragment_engine, null, false, component);
  }

  /**
   * Wraps a view already inflated; the lookup is keyed by R.layout.fragment_engine, so the view
   * must come from that layout.
   */
  public static FragmentEngineBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEngineBinding bind(View view, Object component) {
    return (FragmentEngineBinding)bind(component, view, R.layout.fragment_engine);
  }
}
