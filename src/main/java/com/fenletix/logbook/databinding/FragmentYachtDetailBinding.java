/*
 * Gives typed access to the views of the fragment_yacht_detail layout: fifteen ValidatedEditText
 * inputs, one spinner and five unit labels, each held in a final field that the constructor sets
 * once. The static inflate methods create the layout through ViewDataBinding.inflateInternal, and
 * the bind methods attach to a view that has already been inflated from it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). FragmentYachtDetailBindingImpl
 * supplies the constructor arguments by mapping the layout's view ids to array slots.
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
 * Binding base class for the fragment_yacht_detail layout, the yacht detail form. It has no variables.
 */
public abstract class FragmentYachtDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned only by the constructor, so it refers to the same
   * view for the life of the binding. FragmentYachtDetailBindingImpl takes each one from the
   * mapBindings slot for its view id.
   */
  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtDisplacement;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtEnginePower;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtEngineType;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtImo;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtMaxBreadth;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtMaxDraft;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtMaxHeight;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtMaxLength;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtName;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtOperator;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtOwner;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtPassengers;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtPort;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtRegno;

  @NonNull
  public final com.fenletix.android.commons.widgets.ValidatedEditText editYachtSailArea;

  /**
   * The only non-text input in the form. This class never sets its adapter or its selection.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatSpinner spinnerYachtType;

  /**
   * Five labels that belong to the length, breadth, draft, height and sail-area inputs. This class
   * only holds them and writes no text to them.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textYachtMaxBreadthUnit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textYachtMaxDraftUnit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textYachtMaxHeightUnit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textYachtMaxLengthUnit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textYachtSailAreaUnit;

  /**
   * Views arrive in the fields' alphabetical order, not in the layout's slot order, so the
   * subclass must pass its cast slots in exactly this sequence. _localFieldCount goes on to
   * ViewDataBinding, and FragmentYachtDetailBindingImpl passes 0.
   */
  protected FragmentYachtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenletix.android.commons.widgets.ValidatedEditText editYachtDisplacement, com.fenletix.android.commons.widgets.ValidatedEditText editYachtEnginePower, com.fenletix.android.commons.widgets.ValidatedEditText editYachtEngineType, com.fenletix.android.commons.widgets.ValidatedEditText editYachtImo, com.fenletix.android.commons.widgets.ValidatedEditText editYachtMaxBreadth, com.fenletix.android.commons.widgets.ValidatedEditText editYachtMaxDraft, com.fenletix.android.commons.widgets.ValidatedEditText editYachtMaxHeight, com.fenletix.android.commons.widgets.ValidatedEditText editYachtMaxLength, com.fenletix.android.commons.widgets.ValidatedEditText editYachtName, com.fenletix.android.commons.widgets.ValidatedEditText editYachtOperator, com.fenletix.android.commons.widgets.ValidatedEditText editYachtOwner, com.fenletix.android.commons.widgets.ValidatedEditText editYachtPassengers, com.fenletix.android.commons.widgets.ValidatedEditText editYachtPort, com.fenletix.android.commons.widgets.ValidatedEditText editYachtRegno, com.fenletix.android.commons.widgets.ValidatedEditText editYachtSailArea, androidx.appcompat.widget.AppCompatSpinner spinnerYachtType, androidx.appcompat.widget.AppCompatTextView textYachtMaxBreadthUnit, androidx.appcompat.widget.AppCompatTextView textYachtMaxDraftUnit, androidx.appcompat.widget.AppCompatTextView textYachtMaxHeightUnit, androidx.appcompat.widget.AppCompatTextView textYachtMaxLengthUnit, androidx.appcompat.widget.AppCompatTextView textYachtSailAreaUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editYachtDisplacement = editYachtDisplacement;
    this.editYachtEnginePower = editYachtEnginePower;
    this.editYachtEngineType = editYachtEngineType;
    this.editYachtImo = editYachtImo;
    this.editYachtMaxBreadth = editYachtMaxBreadth;
    this.editYachtMaxDraft = editYachtMaxDraft;
    this.editYachtMaxHeight = editYachtMaxHeight;
    this.editYachtMaxLength = editYachtMaxLength;
    this.editYachtName = editYachtName;
    this.editYachtOperator = editYachtOperator;
    this.editYachtOwner = editYachtOwner;
    this.editYachtPassengers = editYachtPassengers;
    this.editYachtPort = editYachtPort;
    this.editYachtRegno = editYachtRegno;
    this.editYachtSailArea = editYachtSailArea;
    this.spinnerYachtType = spinnerYachtType;
    this.textYachtMaxBreadthUnit = textYachtMaxBreadthUnit;
    this.textYachtMaxDraftUnit = textYachtMaxDraftUnit;
    this.textYachtMaxHeightUnit = textYachtMaxHeightUnit;
    this.textYachtMaxLengthUnit = textYachtMaxLengthUnit;
    this.textYachtSailAreaUnit = textYachtSailAreaUnit;
  }

  /**
   * Inflates with the default component. With attachToRoot true the new view is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentYachtDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here. inflateInternal inflates R.layout.fragment_yacht_detail and
   * returns the result typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentYachtDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYachtDetailBinding>inflateInternal(inflater, R.layout.fragment_yacht_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the root's layout parameters are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentYachtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same path as the four-argument overload, with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentYachtDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentYachtDetailBinding>inflateInternal(inflater, R.layout.fragment_yacht_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static FragmentYachtDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result. The view is
   * expected to be the root of an inflated fragment_yacht_detail.
   */
  @Deprecated
  public static FragmentYachtDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentYachtDetailBinding)bind(component, view, R.layout.fragment_yacht_detail);
  }
}
