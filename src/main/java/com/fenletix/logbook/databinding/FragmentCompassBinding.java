/*
 * Declares the typed view holder for the compass layout: two included sub-bindings, the nmea text
 * view and a bindable presenter, plus static methods that inflate the layout or bind an existing
 * view. FragmentCompassBindingImpl and FragmentCompassBindingLandImpl extend it and supply
 * setPresenter and the rebinding logic. Callers get an instance from inflate or bind, then call
 * setPresenter.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.FragmentCompassPresenter;

public abstract class FragmentCompassBinding extends ViewDataBinding {
  @NonNull
  public final PartCompassModernBinding compass;

  @NonNull
  public final PartCompassDataBinding data;

  @NonNull
  public final AppCompatTextView nmea;

  /**
   * Null until a subclass's setPresenter stores a value; getPresenter returns it as is.
   */
  @Bindable
  protected FragmentCompassPresenter mPresenter;

  protected FragmentCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PartCompassModernBinding compass, PartCompassDataBinding data, AppCompatTextView nmea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compass = compass;
    // Registering each included binding as contained lets this binding drive it; both subclasses
    // run these children through executeBindingsOn in their own executeBindings.
    setContainedBinding(this.compass);
    this.data = data;
    setContainedBinding(this.data);
    this.nmea = nmea;
  }

  public abstract void setPresenter(@Nullable FragmentCompassPresenter presenter);

  @Nullable
  public FragmentCompassPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the overload that takes a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompassBinding>inflateInternal(inflater, R.layout.fragment_compass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add getRoot() to a view tree itself.
    return ViewDataBinding.<FragmentCompassBinding>inflateInternal(inflater, R.layout.fragment_compass, null, false, component);
  }

  public static FragmentCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.fragment_compass; the result is returned as this abstract
    // type, whichever subclass backs it.
    return (FragmentCompassBinding)bind(component, view, R.layout.fragment_compass);
  }
}
