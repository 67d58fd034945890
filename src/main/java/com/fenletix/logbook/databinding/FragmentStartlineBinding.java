/*
 * Binds the start-line screen: four image buttons, a text view named nmea, two included layouts
 * whose own bindings appear as compass and data, and a presenter variable. The constructor stores
 * the views and registers both included bindings as children of this one. The presenter is read
 * through getPresenter and written only through the abstract setPresenter that a subclass
 * supplies. The inflate and bind overloads reach ViewDataBinding with R.layout.fragment_startline,
 * the shorter ones adding the default binding component.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter;

public abstract class FragmentStartlineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton actionSetStartlineMasurement;

  @NonNull
  public final AppCompatImageButton actionSetStartlinePointA;

  @NonNull
  public final AppCompatImageButton actionSetStartlinePointB;

  @NonNull
  public final AppCompatImageButton actionSetStartlineStart;

  @NonNull
  public final PartCompassModernBinding compass;

  @NonNull
  public final PartStartlineDataBinding data;

  @NonNull
  public final AppCompatTextView nmea;

  @Bindable
  protected FragmentStartlinePresenter mPresenter;

  protected FragmentStartlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton actionSetStartlineMasurement,
      AppCompatImageButton actionSetStartlinePointA,
      AppCompatImageButton actionSetStartlinePointB,
      AppCompatImageButton actionSetStartlineStart, PartCompassModernBinding compass,
      PartStartlineDataBinding data, AppCompatTextView nmea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSetStartlineMasurement = actionSetStartlineMasurement;
    this.actionSetStartlinePointA = actionSetStartlinePointA;
    this.actionSetStartlinePointB = actionSetStartlinePointB;
    this.actionSetStartlineStart = actionSetStartlineStart;
    this.compass = compass;
    // setContainedBinding links the included binding to this one, so rebind requests from compass
    // are routed through this binding rather than scheduled on their own; data is linked the same
    // way below.
    setContainedBinding(this.compass);
    this.data = data;
    setContainedBinding(this.data);
    this.nmea = nmea;
  }

  /**
   * Left abstract so the subclass decides how a new presenter is stored and applied; null is
   * accepted per the annotation.
   */
  public abstract void setPresenter(@Nullable FragmentStartlinePresenter presenter);

  @Nullable
  public FragmentStartlinePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentStartlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  @NonNull
  public static FragmentStartlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartlineBinding>inflateInternal(inflater, R.layout.fragment_startline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, like the two-argument form it calls.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  @NonNull
  public static FragmentStartlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStartlineBinding>inflateInternal(inflater, R.layout.fragment_startline, null, false, component);
  }

  public static FragmentStartlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Not intended to be
   * called publicly.
   */
  @Deprecated
  public static FragmentStartlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_startline, whose included layouts
    // supply compass and data.
    return (FragmentStartlineBinding)bind(component, view, R.layout.fragment_startline);
  }
}
