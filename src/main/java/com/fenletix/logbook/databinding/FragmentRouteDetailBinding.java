/*
 * Wraps the route detail layout, exposing its name and description labels and their two validated
 * edit fields as final references. Callers either inflate fragment_route_detail through an inflate
 * overload or attach to an existing view through bind. The one- and three-argument forms only add
 * the default binding component before reaching ViewDataBinding. The concrete subclass declares no
 * variables and observes no fields, so these four references are all it holds.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;

public abstract class FragmentRouteDetailBinding extends ViewDataBinding {
  @NonNull
  public final ValidatedEditText editDescription;

  @NonNull
  public final ValidatedEditText editName;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textName;

  /**
   * The subclass supplies bindings[4], [2], [3] and [1] for editDescription, editName,
   * textDescription and textName. These indices follow the ids it registers (text_name 1 through
   * edit_description 4), not this parameter order.
   */
  protected FragmentRouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ValidatedEditText editDescription, ValidatedEditText editName,
      AppCompatTextView textDescription, AppCompatTextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editDescription = editDescription;
    this.editName = editName;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteDetailBinding>inflateInternal(inflater, R.layout.fragment_route_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root is
    // not added to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteDetailBinding>inflateInternal(inflater, R.layout.fragment_route_detail, null, false, component);
  }

  public static FragmentRouteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  public static FragmentRouteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding; the cast assumes the view came from
    // fragment_route_detail.
    return (FragmentRouteDetailBinding)bind(component, view, R.layout.fragment_route_detail);
  }
}
