/*
 * Exposes the wind layout's two included part bindings, compass and wind data, as final fields and
 * holds a FragmentWindPresenter variable. The static factories inflate fragment_wind or attach to
 * an existing view from it. Those without a component argument pass DataBindingUtil's default one
 * to the deprecated overloads, which call ViewDataBinding with the layout id.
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
 * Binding base class for the fragment_wind layout, the wind screen: compass and wind data parts. Its variable is the presenter.
 */
public abstract class FragmentWindBinding extends ViewDataBinding {
  /**
   * Nested binding for the included compass part. Its pending state is combined with this
   * binding's own in the subclasses.
   */
  @NonNull
  public final com.fenletix.logbook.databinding.PartCompassModernBinding compass;

  @NonNull
  public final com.fenletix.logbook.databinding.PartWindDataBinding data;

  /**
   * Set through the subclass's setPresenter and read back by getPresenter; null until first set.
   */
  @Bindable
  protected com.fenletix.logbook.presenters.FragmentWindPresenter mPresenter;

  /**
   * The included bindings arrive already created, and the subclass passes a local field count that
   * covers them.
   */
  protected FragmentWindBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenletix.logbook.databinding.PartCompassModernBinding compass, com.fenletix.logbook.databinding.PartWindDataBinding data) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compass = compass;
    this.data = data;
  }

  /**
   * Subclasses store the presenter; whether that schedules a rebind is up to them.
   */
  public abstract void setPresenter(@Nullable com.fenletix.logbook.presenters.FragmentWindPresenter presenter);

  @Nullable
  public com.fenletix.logbook.presenters.FragmentWindPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentWindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWindBinding>inflateInternal(inflater, R.layout.fragment_wind, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, using the given component.
    return ViewDataBinding.<FragmentWindBinding>inflateInternal(inflater, R.layout.fragment_wind, null, false, component);
  }

  public static FragmentWindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWindBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view from fragment_wind. The cast yields whichever subclass ViewDataBinding
    // creates for that view.
    return (FragmentWindBinding)bind(component, view, R.layout.fragment_wind);
  }
}
