/*
 * Typed handle for the fragment_tile_server layout, holding four ValidatedEditText fields and one
 * AppCompatSpinner that the constructor fills once from views a subclass pulls out of the inflated
 * tree. Callers get an instance through the static inflate or bind methods, which pass the layout
 * id to ViewDataBinding so it builds the matching subclass. The fields are therefore set before
 * any caller can read them.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;

public abstract class FragmentTileServerBinding extends ViewDataBinding {
  @NonNull
  public final ValidatedEditText editTileServerName;

  @NonNull
  public final ValidatedEditText editTileServerUrl;

  @NonNull
  public final ValidatedEditText editTileServerZoomMax;

  @NonNull
  public final ValidatedEditText editTileServerZoomMin;

  @NonNull
  public final AppCompatSpinner spinnerTileServerType;

  /**
   * Subclasses pass the views in this parameter order, which is alphabetical by field name rather
   * than by slot index. Four parameters share the ValidatedEditText type, so a swap would compile
   * and silently put the wrong view in a field.
   */
  protected FragmentTileServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ValidatedEditText editTileServerName, ValidatedEditText editTileServerUrl,
      ValidatedEditText editTileServerZoomMax, ValidatedEditText editTileServerZoomMin,
      AppCompatSpinner spinnerTileServerType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTileServerName = editTileServerName;
    this.editTileServerUrl = editTileServerUrl;
    this.editTileServerZoomMax = editTileServerZoomMax;
    this.editTileServerZoomMin = editTileServerZoomMin;
    this.spinnerTileServerType = spinnerTileServerType;
  }

  @NonNull
  public static FragmentTileServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTileServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view comes back
    // unattached.
    return ViewDataBinding.<FragmentTileServerBinding>inflateInternal(inflater, R.layout.fragment_tile_server, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTileServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTileServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view gets no parent layout params, and the caller must
    // attach it.
    return ViewDataBinding.<FragmentTileServerBinding>inflateInternal(inflater, R.layout.fragment_tile_server, null, false, component);
  }

  public static FragmentTileServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTileServerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTileServerBinding)bind(component, view, R.layout.fragment_tile_server);
  }
}
