/*
 * Holds the views of the login dialog, its email and password fields, and offers static ways to
 * inflate it or attach to an existing view. The three-argument inflate and the one-argument bind
 * supply DataBindingUtil's default component to the deprecated overloads. Those pass
 * R.layout.dialog_login to ViewDataBinding helpers. The parentless inflate returns an unattached
 * root.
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
 * Binding base class for the dialog_login layout, the login dialog. It has no variables.
 */
public abstract class DialogLoginBinding extends ViewDataBinding {
  /**
   * Filled once from slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText email;

  /**
   * Filled once from slot 2 of the subclass's bindings array.
   */
  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText password;

  protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenletix.android.commons.widgets.ValidatedEditText email, com.fenletix.android.commons.widgets.ValidatedEditText password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.password = password;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only when attachToRoot is true.
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false for attaching leaves placing the root view to the caller.
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, null, false, component);
  }

  public static DialogLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is the root of dialog_login and casts it to this type.
    return (DialogLoginBinding)bind(component, view, R.layout.dialog_login);
  }
}
