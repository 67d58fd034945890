/*
 * Exposes the map overlay detail layout's three views as final fields and offers static factories
 * that either inflate fragment_map_overlay_detail or attach to a view already inflated from it.
 * Every factory ends in a ViewDataBinding call keyed by that layout id, and that call returns the
 * concrete subclass. The overloads without a component argument only supply DataBindingUtil's
 * default component.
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
 * Binding base class for the fragment_map_overlay_detail layout, the map overlay detail screen: the zoomable image and its two corner markers. It has no variables.
 */
public abstract class FragmentMapOverlayDetailBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped view, so callers can use it as soon as any
   * factory returns.
   */
  @NonNull
  public final it.sephiroth.android.library.imagezoom.ImageViewTouch image;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageMarkerA;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageMarkerB;

  /**
   * Subclasses look the views up and pass them in. The local field count goes to ViewDataBinding,
   * which sizes its per-field observer slots from it.
   */
  protected FragmentMapOverlayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, it.sephiroth.android.library.imagezoom.ImageViewTouch image, androidx.appcompat.widget.AppCompatImageView imageMarkerA, androidx.appcompat.widget.AppCompatImageView imageMarkerB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageMarkerA = imageMarkerA;
    this.imageMarkerB = imageMarkerB;
  }

  @NonNull
  public static FragmentMapOverlayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapOverlayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapOverlayDetailBinding>inflateInternal(inflater, R.layout.fragment_map_overlay_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapOverlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the layout attributes on the layout's root produce no layout
   * params until the caller adds the view to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentMapOverlayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapOverlayDetailBinding>inflateInternal(inflater, R.layout.fragment_map_overlay_detail, null, false, component);
  }

  public static FragmentMapOverlayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_map_overlay_detail. The component is
   * handed to ViewDataBinding unchanged.
   */
  @Deprecated
  public static FragmentMapOverlayDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapOverlayDetailBinding)bind(component, view, R.layout.fragment_map_overlay_detail);
  }
}
