/*
 * Gives typed access to the course and speed fields of dialog_cog_sog, their get-last buttons and
 * the speed units label, along with the static ways to obtain the binding. The entry points
 * without a component pass DataBindingUtil.getDefaultComponent() to deprecated overloads, and
 * those use R.layout.dialog_cog_sog with inflateInternal or bind. The five fields are final and
 * are set only through the protected constructor by a concrete subclass.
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
 * Binding base class for the dialog_cog_sog layout, the course and speed over ground dialog. It has no variables.
 */
public abstract class DialogCogSogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonGetLastCog;

  @NonNull
  public final android.widget.Button buttonGetLastSog;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText cog;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText sog;

  @NonNull
  public final android.widget.TextView sogUnits;

  /**
   * The views arrive already cast. DialogCogSogBindingImpl passes 0 for _localFieldCount because
   * it observes no fields.
   */
  protected DialogCogSogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button buttonGetLastCog, android.widget.Button buttonGetLastSog, com.fenletix.android.commons.widgets.ValidatedEditText cog, com.fenletix.android.commons.widgets.ValidatedEditText sog, android.widget.TextView sogUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGetLastCog = buttonGetLastCog;
    this.buttonGetLastSog = buttonGetLastSog;
    this.cog = cog;
    this.sog = sog;
    this.sogUnits = sogUnits;
  }

  /**
   * With attachToRoot true, the inflated dialog is added to root. With false, root only provides
   * layout parameters.
   */
  @NonNull
  public static DialogCogSogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCogSogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCogSogBinding>inflateInternal(inflater, R.layout.dialog_cog_sog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach, so layout parameters on the root are not
   * resolved against a parent.
   */
  @NonNull
  public static DialogCogSogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCogSogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCogSogBinding>inflateInternal(inflater, R.layout.dialog_cog_sog, null, false, component);
  }

  /**
   * The view must come from dialog_cog_sog, because the result is cast to this type.
   */
  public static DialogCogSogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCogSogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCogSogBinding)bind(component, view, R.layout.dialog_cog_sog);
  }
}
