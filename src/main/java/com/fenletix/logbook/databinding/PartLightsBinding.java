/*
 * Gives typed access to the four text views of the part_lights layout, named anchor, navigation,
 * navigation engine and off. The layout has no data variable or presenter. inflate builds the
 * layout and its binding together, and bind attaches to a view already inflated from part_lights.
 * Overloads without a component fill in DataBindingUtil's default one and forward to the
 * deprecated forms, which hand R.layout.part_lights to the base class.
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

import com.fenletix.logbook.R;

public abstract class PartLightsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textLightsAnchor;

  @NonNull
  public final AppCompatTextView textLightsNavigation;

  @NonNull
  public final AppCompatTextView textLightsNavigationEngine;

  @NonNull
  public final AppCompatTextView textLightsOff;

  /**
   * Subclasses pass the text views in this order: anchor, navigation, navigation engine, off. All
   * four share one type, so a swapped argument compiles but wires the wrong view.
   */
  protected PartLightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textLightsAnchor, AppCompatTextView textLightsNavigation,
      AppCompatTextView textLightsNavigationEngine, AppCompatTextView textLightsOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLightsAnchor = textLightsAnchor;
    this.textLightsNavigation = textLightsNavigation;
    this.textLightsNavigationEngine = textLightsNavigationEngine;
    this.textLightsOff = textLightsOff;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static PartLightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartLightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartLightsBinding>inflateInternal(inflater, R.layout.part_lights, root, attachToRoot, component);
  }

  @NonNull
  public static PartLightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartLightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PartLightsBinding>inflateInternal(inflater, R.layout.part_lights, null, false, component);
  }

  /**
   * view should be the root of an inflated part_lights layout; the default component is filled in.
   */
  @NonNull
  public static PartLightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartLightsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartLightsBinding)bind(component, view, R.layout.part_lights);
  }
}
