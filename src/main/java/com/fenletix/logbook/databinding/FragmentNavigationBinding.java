/*
 * Exposes the navigation layout's previous and next buttons, its NMEA text view and two included
 * part bindings, compass and data, as final fields, and holds the presenter variable. The static
 * factories inflate fragment_navigation or attach to an existing view from it, and all of them end
 * in ViewDataBinding calls keyed by that layout id. Subclasses decide how setPresenter stores the
 * presenter and what it triggers.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

/**
 * Binding base class for the fragment_navigation layout, bound to one FragmentNavigationPresenter. The fields and their order come from FragmentNavigationBindingImpl.
 */
public abstract class FragmentNavigationBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton buttonNext;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton buttonPrevious;

  /**
   * Child binding for the included modern compass part. It is a nested binding rather than a view
   * and has its own rebinding cycle.
   */
  @NonNull
  public final com.fenletix.logbook.databinding.PartCompassModernBinding compass;

  @NonNull
  public final com.fenletix.logbook.databinding.PartDataBinding data;

  /**
   * Plain text view; nothing in this class writes to it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nmea;

  /**
   * Marked Bindable so the presenter has a BR id. It stays null until a subclass's setPresenter
   * stores one.
   */
  @Bindable
  protected com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter mPresenter;

  /**
   * Stores the views a subclass has mapped. The included bindings arrive already built.
   */
  protected FragmentNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageButton buttonNext, androidx.appcompat.widget.AppCompatImageButton buttonPrevious, com.fenletix.logbook.databinding.PartCompassModernBinding compass, com.fenletix.logbook.databinding.PartDataBinding data, androidx.appcompat.widget.AppCompatTextView nmea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.compass = compass;
    this.data = data;
    this.nmea = nmea;
  }

  public abstract void setPresenter(@Nullable com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter presenter);

  /**
   * Returns whatever was last stored: null if setPresenter was never called or was given null.
   */
  @Nullable
  public com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavigationBinding>inflateInternal(inflater, R.layout.fragment_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the layout detached from any parent, using the supplied component.
    return ViewDataBinding.<FragmentNavigationBinding>inflateInternal(inflater, R.layout.fragment_navigation, null, false, component);
  }

  public static FragmentNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_navigation for the result to be of this binding type.
    return (FragmentNavigationBinding)bind(component, view, R.layout.fragment_navigation);
  }
}
