/*
 * Declares the binding for the fragment_log_entry_detail layout. It exposes five views as final
 * fields: a ValidatedEditText, an AppCompatImageView, an AppCompatTextView and two
 * PersonRelationLayout widgets. Note that imgNmeaStatus is a text view despite its prefix. Static
 * inflate and bind factories create instances, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;
import com.fenletix.logbook.widgets.PersonRelationLayout;

public abstract class FragmentLogEntryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ValidatedEditText editLogEntryComment;

  @NonNull
  public final AppCompatImageView imgGpsStatus;

  @NonNull
  public final AppCompatTextView imgNmeaStatus;

  @NonNull
  public final PersonRelationLayout logEntryFirstMate;

  @NonNull
  public final PersonRelationLayout logEntryHelm;

  protected FragmentLogEntryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ValidatedEditText editLogEntryComment, AppCompatImageView imgGpsStatus,
      AppCompatTextView imgNmeaStatus, PersonRelationLayout logEntryFirstMate,
      PersonRelationLayout logEntryHelm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editLogEntryComment = editLogEntryComment;
    this.imgGpsStatus = imgGpsStatus;
    this.imgNmeaStatus = imgNmeaStatus;
    this.logEntryFirstMate = logEntryFirstMate;
    this.logEntryHelm = logEntryHelm;
  }

  @NonNull
  public static FragmentLogEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with fragment_log_entry_detail; this one passes
    // the caller's parent and attach choice through.
    return ViewDataBinding.<FragmentLogEntryDetailBinding>inflateInternal(inflater, R.layout.fragment_log_entry_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogEntryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false, so the returned root view is not added to any parent.
    return ViewDataBinding.<FragmentLogEntryDetailBinding>inflateInternal(inflater, R.layout.fragment_log_entry_detail, null, false, component);
  }

  public static FragmentLogEntryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogEntryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from fragment_log_entry_detail, using the given
    // component.
    return (FragmentLogEntryDetailBinding)bind(component, view, R.layout.fragment_log_entry_detail);
  }
}
