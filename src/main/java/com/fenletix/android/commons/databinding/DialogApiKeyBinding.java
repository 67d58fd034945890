/*
 * Holds the views of the API key dialog layout and offers static ways to inflate it or attach to
 * an existing view. Every inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.dialog_api_key. The shorter overloads supply DataBindingUtil's default component. The
 * parentless inflate passes a null parent and false for attaching. The one view it exposes,
 * apiKey, is filled by the subclass constructor from its mapped views.
 */
package com.fenletix.android.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.R;

/**
 * Binding base class for the dialog_api_key layout, the API key dialog. It has no variables.
 */
public abstract class DialogApiKeyBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 1 of the subclass's bindings array and never reassigned.
   */
  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText apiKey;

  protected DialogApiKeyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenletix.android.commons.widgets.ValidatedEditText apiKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiKey = apiKey;
  }

  @NonNull
  public static DialogApiKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApiKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogApiKeyBinding>inflateInternal(inflater, R.layout.dialog_api_key, root, attachToRoot, component);
  }

  @NonNull
  public static DialogApiKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogApiKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<DialogApiKeyBinding>inflateInternal(inflater, R.layout.dialog_api_key, null, false, component);
  }

  public static DialogApiKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogApiKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is the root of dialog_api_key and casts it to this
    // type.
    return (DialogApiKeyBinding)bind(component, view, R.layout.dialog_api_key);
  }
}
