/*
 * Exposes the views of the item row layout as public final fields along with one bindable
 * presenter, and offers static factories that either inflate R.layout.item or wrap a view already
 * inflated from it. Every inflate and bind overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). Those twins call ViewDataBinding's
 * internal inflate or bind with the item layout id. A subclass supplies setPresenter, while
 * getPresenter only reads the stored field.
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
 * Binding base class for the item layout, the common list row, bound to one ItemPresenter.
 */
public abstract class ItemBinding extends ViewDataBinding {
  /**
   * The view fields are filled once by the constructor from views a subclass found in the inflated
   * row, and being final they never change afterwards.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton button1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton button2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton button3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox checkbox;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView image;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageSyncStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView indicator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout_2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView line1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView line2;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.ProgressBar progressCircle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton radio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  @Bindable
  protected com.fenletix.android.commons.model.ItemPresenter mPresenter;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageButton button1, androidx.appcompat.widget.AppCompatImageButton button2, androidx.appcompat.widget.AppCompatImageButton button3, androidx.appcompat.widget.AppCompatCheckBox checkbox, androidx.appcompat.widget.AppCompatImageView icon, androidx.appcompat.widget.AppCompatImageView image, androidx.appcompat.widget.AppCompatImageView imageSyncStatus, androidx.appcompat.widget.AppCompatTextView indicator, androidx.constraintlayout.widget.ConstraintLayout layout_2, androidx.appcompat.widget.AppCompatTextView line1, androidx.appcompat.widget.AppCompatTextView line2, android.widget.ProgressBar progressBar, android.widget.ProgressBar progressCircle, androidx.appcompat.widget.AppCompatRadioButton radio, androidx.appcompat.widget.AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.checkbox = checkbox;
    this.icon = icon;
    this.image = image;
    this.imageSyncStatus = imageSyncStatus;
    this.indicator = indicator;
    this.layout_2 = layout_2;
    this.line1 = line1;
    this.line2 = line2;
    this.progressBar = progressBar;
    this.progressCircle = progressCircle;
    this.radio = radio;
    this.title = title;
  }

  /**
   * Each concrete subclass defines how the presenter is stored; getPresenter later returns
   * whatever that subclass keeps in mPresenter.
   */
  public abstract void setPresenter(@Nullable com.fenletix.android.commons.model.ItemPresenter presenter);

  @Nullable
  public com.fenletix.android.commons.model.ItemPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true, the inflated row is also added to root; with false, root only supplies
   * layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no layout parameters from a container and is not
   * attached; the caller must add it.
   */
  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.item, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from R.layout.item; the binding found or created
   * for it is cast to ItemBinding.
   */
  public static ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBinding)bind(component, view, R.layout.item);
  }
}
