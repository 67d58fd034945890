/*
 * Holds typed references to the views of the part_map_data layout together with a
 * MapDataPresenter, so callers reach its data blocks as fields instead of looking them up by id.
 * inflate builds the layout and its binding together, and bind attaches to a view already inflated
 * from part_map_data. The overloads without a component fill in DataBindingUtil's default one and
 * forward to the deprecated forms that take it. setPresenter has no body here, so instances come
 * from a subclass, and getPresenter reads back mPresenter.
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

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.MapDataPresenter;

public abstract class PartMapDataBinding extends ViewDataBinding {
  /**
   * These five text views keep their numbered names appCompatTextView6, 8, 9, 11 and 12. Like
   * every view field here, they are final and marked never null.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView11;

  @NonNull
  public final AppCompatTextView appCompatTextView12;

  @NonNull
  public final AppCompatTextView appCompatTextView6;

  @NonNull
  public final AppCompatTextView appCompatTextView8;

  @NonNull
  public final AppCompatTextView appCompatTextView9;

  /**
   * The four data blocks share one numbering: layoutDataN is the container, and textDataN,
   * textDataNLabel and textDataNLabel1 are its texts, e.g. layoutData3 with textData3,
   * textData3Label and textData3Label1.
   */
  @NonNull
  public final ConstraintLayout layoutData1;

  @NonNull
  public final ConstraintLayout layoutData2;

  @NonNull
  public final ConstraintLayout layoutData3;

  @NonNull
  public final ConstraintLayout layoutData4;

  @NonNull
  public final AppCompatTextView textData1;

  @NonNull
  public final AppCompatTextView textData1Label;

  @NonNull
  public final AppCompatTextView textData1Label1;

  @NonNull
  public final AppCompatTextView textData2;

  @NonNull
  public final AppCompatTextView textData2Label;

  @NonNull
  public final AppCompatTextView textData2Label1;

  @NonNull
  public final AppCompatTextView textData3;

  @NonNull
  public final AppCompatTextView textData3Label;

  @NonNull
  public final AppCompatTextView textData3Label1;

  @NonNull
  public final AppCompatTextView textData4;

  @NonNull
  public final AppCompatTextView textData4Label;

  @NonNull
  public final AppCompatTextView textData4Label1;

  @Bindable
  protected MapDataPresenter mPresenter;

  /**
   * Stores views that a subclass has already located. Most parameters share a type, so the
   * declared order must be kept: a swapped argument compiles but wires the wrong view.
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected PartMapDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView11, AppCompatTextView appCompatTextView12,
      AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView8,
      AppCompatTextView appCompatTextView9, ConstraintLayout layoutData1,
      ConstraintLayout layoutData2, ConstraintLayout layoutData3, ConstraintLayout layoutData4,
      AppCompatTextView textData1, AppCompatTextView textData1Label,
      AppCompatTextView textData1Label1, AppCompatTextView textData2,
      AppCompatTextView textData2Label, AppCompatTextView textData2Label1,
      AppCompatTextView textData3, AppCompatTextView textData3Label,
      AppCompatTextView textData3Label1, AppCompatTextView textData4,
      AppCompatTextView textData4Label, AppCompatTextView textData4Label1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView11 = appCompatTextView11;
    this.appCompatTextView12 = appCompatTextView12;
    this.appCompatTextView6 = appCompatTextView6;
    this.appCompatTextView8 = appCompatTextView8;
    this.appCompatTextView9 = appCompatTextView9;
    this.layoutData1 = layoutData1;
    this.layoutData2 = layoutData2;
    this.layoutData3 = layoutData3;
    this.layoutData4 = layoutData4;
    this.textData1 = textData1;
    this.textData1Label = textData1Label;
    this.textData1Label1 = textData1Label1;
    this.textData2 = textData2;
    this.textData2Label = textData2Label;
    this.textData2Label1 = textData2Label1;
    this.textData3 = textData3;
    this.textData3Label = textData3Label;
    this.textData3Label1 = textData3Label1;
    this.textData4 = textData4;
    this.textData4Label = textData4Label;
    this.textData4Label1 = textData4Label1;
  }

  /**
   * Left to a subclass; null is allowed, and getPresenter then returns null.
   */
  public abstract void setPresenter(@Nullable MapDataPresenter presenter);

  /**
   * Reads the field directly, so it returns null until setPresenter has stored a presenter.
   */
  @Nullable
  public MapDataPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Inflates part_map_data with the default component. When attachToRoot is false, root only
   * supplies layout parameters, and the caller adds the returned root view itself.
   */
  @NonNull
  public static PartMapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartMapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartMapDataBinding>inflateInternal(inflater, R.layout.part_map_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters until it is added
   * to a container.
   */
  @NonNull
  public static PartMapDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartMapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PartMapDataBinding>inflateInternal(inflater, R.layout.part_map_data, null, false, component);
  }

  /**
   * Attaches to a view already inflated from part_map_data; view should be that layout's root.
   */
  @NonNull
  public static PartMapDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind picks the binding by R.layout.part_map_data, and the result is cast to this
   * type.
   */
  @Deprecated
  @NonNull
  public static PartMapDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartMapDataBinding)bind(component, view, R.layout.part_map_data);
  }
}
