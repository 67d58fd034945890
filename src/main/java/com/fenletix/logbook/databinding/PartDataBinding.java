/*
 * Holds typed references to the views of the part_data layout together with a PartDataPresenter,
 * so callers reach its graphs, row containers and text cells as fields instead of looking them up
 * by id. Callers get an instance through inflate, which builds the layout and its binding
 * together, or through bind, which attaches to a view already inflated from part_data. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated forms that take it. setPresenter has no body here, so every instance comes
 * from a subclass, and getPresenter only reads back mPresenter.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.GraphView;
import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.PartDataPresenter;

public abstract class PartDataBinding extends ViewDataBinding {
  /**
   * Fields for one cell share a RowNColM suffix, e.g. graphRow2Col1, layoutRow2Col1 and
   * textRow2Col1Label all carry Row2Col1. Every view field is final, set once in the constructor
   * and marked never null.
   */
  @NonNull
  public final GraphView graphRow1Col1;

  @NonNull
  public final GraphView graphRow1Col2;

  @NonNull
  public final GraphView graphRow2Col1;

  @NonNull
  public final GraphView graphRow2Col2;

  @NonNull
  public final GraphView graphRow3Col1;

  @NonNull
  public final GraphView graphRow3Col2;

  @NonNull
  public final ConstraintLayout layoutLocation;

  @NonNull
  public final ConstraintLayout layoutRow1;

  @NonNull
  public final ConstraintLayout layoutRow1Col1;

  @NonNull
  public final ConstraintLayout layoutRow1Col2;

  @NonNull
  public final ConstraintLayout layoutRow2;

  @NonNull
  public final ConstraintLayout layoutRow2Col1;

  @NonNull
  public final ConstraintLayout layoutRow2Col2;

  @NonNull
  public final ConstraintLayout layoutRow3;

  @NonNull
  public final ConstraintLayout layoutRow3Col1;

  @NonNull
  public final ConstraintLayout layoutRow3Col2;

  @NonNull
  public final AppCompatTextView textAwd;

  @NonNull
  public final AppCompatTextView textLocation;

  @NonNull
  public final AppCompatTextView textRow1Col1;

  @NonNull
  public final AppCompatTextView textRow1Col1Label;

  @NonNull
  public final AppCompatTextView textRow1Col1Units;

  @NonNull
  public final AppCompatTextView textRow1Col2Label;

  @NonNull
  public final AppCompatTextView textRow1Col2Units;

  @NonNull
  public final AppCompatTextView textRow2Col1;

  @NonNull
  public final AppCompatTextView textRow2Col1Label;

  @NonNull
  public final AppCompatTextView textRow2Col1Units;

  @NonNull
  public final AppCompatTextView textRow2Col2;

  @NonNull
  public final AppCompatTextView textRow2Col2Label;

  @NonNull
  public final AppCompatTextView textRow2Col2Units;

  @NonNull
  public final AppCompatTextView textRow3Col1;

  @NonNull
  public final AppCompatTextView textRow3Col1Label;

  @NonNull
  public final AppCompatTextView textRow3Col1Units;

  @NonNull
  public final AppCompatTextView textRow3Col2;

  @NonNull
  public final AppCompatTextView textRow3Col2Label;

  @NonNull
  public final AppCompatTextView textRow3Col2Units;

  @Bindable
  protected PartDataPresenter mPresenter;

  /**
   * Stores views that a subclass has already located. Many parameters share a type, so the caller
   * must keep the declared order: a swapped argument still compiles but wires the wrong view to a
   * field. _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected PartDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GraphView graphRow1Col1, GraphView graphRow1Col2, GraphView graphRow2Col1,
      GraphView graphRow2Col2, GraphView graphRow3Col1, GraphView graphRow3Col2,
      ConstraintLayout layoutLocation, ConstraintLayout layoutRow1, ConstraintLayout layoutRow1Col1,
      ConstraintLayout layoutRow1Col2, ConstraintLayout layoutRow2, ConstraintLayout layoutRow2Col1,
      ConstraintLayout layoutRow2Col2, ConstraintLayout layoutRow3, ConstraintLayout layoutRow3Col1,
      ConstraintLayout layoutRow3Col2, AppCompatTextView textAwd, AppCompatTextView textLocation,
      AppCompatTextView textRow1Col1, AppCompatTextView textRow1Col1Label,
      AppCompatTextView textRow1Col1Units, AppCompatTextView textRow1Col2Label,
      AppCompatTextView textRow1Col2Units, AppCompatTextView textRow2Col1,
      AppCompatTextView textRow2Col1Label, AppCompatTextView textRow2Col1Units,
      AppCompatTextView textRow2Col2, AppCompatTextView textRow2Col2Label,
      AppCompatTextView textRow2Col2Units, AppCompatTextView textRow3Col1,
      AppCompatTextView textRow3Col1Label, AppCompatTextView textRow3Col1Units,
      AppCompatTextView textRow3Col2, AppCompatTextView textRow3Col2Label,
      AppCompatTextView textRow3Col2Units) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphRow1Col1 = graphRow1Col1;
    this.graphRow1Col2 = graphRow1Col2;
    this.graphRow2Col1 = graphRow2Col1;
    this.graphRow2Col2 = graphRow2Col2;
    this.graphRow3Col1 = graphRow3Col1;
    this.graphRow3Col2 = graphRow3Col2;
    this.layoutLocation = layoutLocation;
    this.layoutRow1 = layoutRow1;
    this.layoutRow1Col1 = layoutRow1Col1;
    this.layoutRow1Col2 = layoutRow1Col2;
    this.layoutRow2 = layoutRow2;
    this.layoutRow2Col1 = layoutRow2Col1;
    this.layoutRow2Col2 = layoutRow2Col2;
    this.layoutRow3 = layoutRow3;
    this.layoutRow3Col1 = layoutRow3Col1;
    this.layoutRow3Col2 = layoutRow3Col2;
    this.textAwd = textAwd;
    this.textLocation = textLocation;
    this.textRow1Col1 = textRow1Col1;
    this.textRow1Col1Label = textRow1Col1Label;
    this.textRow1Col1Units = textRow1Col1Units;
    this.textRow1Col2Label = textRow1Col2Label;
    this.textRow1Col2Units = textRow1Col2Units;
    this.textRow2Col1 = textRow2Col1;
    this.textRow2Col1Label = textRow2Col1Label;
    this.textRow2Col1Units = textRow2Col1Units;
    this.textRow2Col2 = textRow2Col2;
    this.textRow2Col2Label = textRow2Col2Label;
    this.textRow2Col2Units = textRow2Col2Units;
    this.textRow3Col1 = textRow3Col1;
    this.textRow3Col1Label = textRow3Col1Label;
    this.textRow3Col1Units = textRow3Col1Units;
    this.textRow3Col2 = textRow3Col2;
    this.textRow3Col2Label = textRow3Col2Label;
    this.textRow3Col2Units = textRow3Col2Units;
  }

  /**
   * Left to a subclass; null is allowed, and getPresenter then returns null.
   */
  public abstract void setPresenter(@Nullable PartDataPresenter presenter);

  /**
   * Reads the field directly, so it returns null until setPresenter has stored a presenter.
   */
  @Nullable
  public PartDataPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Inflates part_data with the default component. When attachToRoot is false, root only supplies
   * layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static PartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the component explicitly; inflateInternal inflates
   * R.layout.part_data and returns the binding tied to the new root view.
   */
  @Deprecated
  @NonNull
  public static PartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartDataBinding>inflateInternal(inflater, R.layout.part_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters until it is added
   * to a container.
   */
  @NonNull
  public static PartDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static PartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PartDataBinding>inflateInternal(inflater, R.layout.part_data, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from part_data, using the default component;
   * view should be that layout's root.
   */
  @NonNull
  public static PartDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind picks the binding by the layout id R.layout.part_data, and the result is then
   * cast to this type.
   */
  @Deprecated
  @NonNull
  public static PartDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartDataBinding)bind(component, view, R.layout.part_data);
  }
}
