/*
 * Exposes the start-line data part as typed view references plus one presenter property, and
 * supplies static factories that inflate or bind the part_startline_data layout. Callers either
 * inflate a fresh view tree or bind an existing one, and both paths resolve the concrete binding
 * through the data binding library by layout id. The constructor stores the views:
 * ConstraintLayout groups, text views and four GraphView charts. setPresenter is left to the
 * subclass, and getPresenter reads the same protected field.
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
 * Binding base class for the part_startline_data layout, bound to one PartStartlineDataPresenter. The fields and their order come from PartStartlineDataBindingImpl.
 */
public abstract class PartStartlineDataBinding extends ViewDataBinding {
  @NonNull
  public final com.fenletix.android.commons.widgets.GraphView cogGraph;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCog;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCoundtown;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCoundtownTimetoburn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutSog;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutSogSog;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTimetoburn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTwa;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTws;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutWind;

  @NonNull
  public final com.fenletix.android.commons.widgets.GraphView sogGraph;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textCog;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textCogLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textCountdown;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textCountdownLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textSog;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textSogLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textSogUnits;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textSpeed;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textTimetoburn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textTimetoburnLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textTwaLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textTws;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textTwsLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textTwsUnits;

  @NonNull
  public final com.fenletix.android.commons.widgets.GraphView twaGraph;

  @NonNull
  public final com.fenletix.android.commons.widgets.GraphView twsGraph;

  @Bindable
  protected com.fenletix.logbook.feature.startingline.PartStartlineDataPresenter mPresenter;

  /**
   * Parameters arrive in alphabetical order by field name and are stored as given. Many share a
   * type, so a subclass that swaps two arguments still compiles but wires views to the wrong
   * fields.
   */
  protected PartStartlineDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenletix.android.commons.widgets.GraphView cogGraph, androidx.constraintlayout.widget.ConstraintLayout layoutCog, androidx.constraintlayout.widget.ConstraintLayout layoutCoundtown, androidx.constraintlayout.widget.ConstraintLayout layoutCoundtownTimetoburn, androidx.constraintlayout.widget.ConstraintLayout layoutSog, androidx.constraintlayout.widget.ConstraintLayout layoutSogSog, androidx.constraintlayout.widget.ConstraintLayout layoutTimetoburn, androidx.constraintlayout.widget.ConstraintLayout layoutTwa, androidx.constraintlayout.widget.ConstraintLayout layoutTws, androidx.constraintlayout.widget.ConstraintLayout layoutWind, com.fenletix.android.commons.widgets.GraphView sogGraph, androidx.appcompat.widget.AppCompatTextView textCog, androidx.appcompat.widget.AppCompatTextView textCogLabel, androidx.appcompat.widget.AppCompatTextView textCountdown, androidx.appcompat.widget.AppCompatTextView textCountdownLabel, androidx.appcompat.widget.AppCompatTextView textSog, androidx.appcompat.widget.AppCompatTextView textSogLabel, androidx.appcompat.widget.AppCompatTextView textSogUnits, androidx.appcompat.widget.AppCompatTextView textSpeed, androidx.appcompat.widget.AppCompatTextView textTimetoburn, androidx.appcompat.widget.AppCompatTextView textTimetoburnLabel, androidx.appcompat.widget.AppCompatTextView textTwaLabel, androidx.appcompat.widget.AppCompatTextView textTws, androidx.appcompat.widget.AppCompatTextView textTwsLabel, androidx.appcompat.widget.AppCompatTextView textTwsUnits, com.fenletix.android.commons.widgets.GraphView twaGraph, com.fenletix.android.commons.widgets.GraphView twsGraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cogGraph = cogGraph;
    this.layoutCog = layoutCog;
    this.layoutCoundtown = layoutCoundtown;
    this.layoutCoundtownTimetoburn = layoutCoundtownTimetoburn;
    this.layoutSog = layoutSog;
    this.layoutSogSog = layoutSogSog;
    this.layoutTimetoburn = layoutTimetoburn;
    this.layoutTwa = layoutTwa;
    this.layoutTws = layoutTws;
    this.layoutWind = layoutWind;
    this.sogGraph = sogGraph;
    this.textCog = textCog;
    this.textCogLabel = textCogLabel;
    this.textCountdown = textCountdown;
    this.textCountdownLabel = textCountdownLabel;
    this.textSog = textSog;
    this.textSogLabel = textSogLabel;
    this.textSogUnits = textSogUnits;
    this.textSpeed = textSpeed;
    this.textTimetoburn = textTimetoburn;
    this.textTimetoburnLabel = textTimetoburnLabel;
    this.textTwaLabel = textTwaLabel;
    this.textTws = textTws;
    this.textTwsLabel = textTwsLabel;
    this.textTwsUnits = textTwsUnits;
    this.twaGraph = twaGraph;
    this.twsGraph = twsGraph;
  }

  public abstract void setPresenter(@Nullable com.fenletix.logbook.feature.startingline.PartStartlineDataPresenter presenter);

  @Nullable
  public com.fenletix.logbook.feature.startingline.PartStartlineDataPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static PartStartlineDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil. With attachToRoot false, root only
    // supplies layout parameters, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartStartlineDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id to the library's inflateInternal, which inflates part_startline_data
    // and returns its binding; component may be null.
    return ViewDataBinding.<PartStartlineDataBinding>inflateInternal(inflater, R.layout.part_startline_data, root, attachToRoot, component);
  }

  @NonNull
  public static PartStartlineDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The returned root view gets no layout
    // parameters from a parent, and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartStartlineDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PartStartlineDataBinding>inflateInternal(inflater, R.layout.part_startline_data, null, false, component);
  }

  public static PartStartlineDataBinding bind(@NonNull View view) {
    // Binds a view already inflated from part_startline_data instead of inflating a new one, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartStartlineDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument static bind inherited from ViewDataBinding returns the base type, hence
    // the cast. Its argument order differs from this overload, so the call does not recurse.
    return (PartStartlineDataBinding)bind(component, view, R.layout.part_startline_data);
  }
}
