/*
 * Gives typed access to the label, edit field and button of dialog_cog, along with the static ways
 * to obtain them. The overloads without a component forward DataBindingUtil.getDefaultComponent()
 * to deprecated overloads, and those resolve R.layout.dialog_cog through inflateInternal or bind.
 * The three view fields are final and are set only by the protected constructor, which a concrete
 * subclass calls with views it has already located.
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
 * Binding base class for the dialog_cog layout, the course-over-ground dialog. It has no variables.
 */
public abstract class DialogCogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonGetLastCog;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText cog;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cogLabel;

  /**
   * The views arrive already cast. DialogCogBindingImpl passes 0 for _localFieldCount because it
   * observes no fields.
   */
  protected DialogCogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton buttonGetLastCog, com.fenletix.android.commons.widgets.ValidatedEditText cog, androidx.appcompat.widget.AppCompatTextView cogLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGetLastCog = buttonGetLastCog;
    this.cog = cog;
    this.cogLabel = cogLabel;
  }

  /**
   * With attachToRoot true, the dialog layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogCogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCogBinding>inflateInternal(inflater, R.layout.dialog_cog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so layout parameters on the dialog root are not
   * resolved against a parent.
   */
  @NonNull
  public static DialogCogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCogBinding>inflateInternal(inflater, R.layout.dialog_cog, null, false, component);
  }

  /**
   * The view must come from dialog_cog, because the result is cast to this type.
   */
  public static DialogCogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCogBinding)bind(component, view, R.layout.dialog_cog);
  }
}
