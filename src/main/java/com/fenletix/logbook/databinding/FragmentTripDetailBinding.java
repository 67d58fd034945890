/*
 * Typed handle for the fragment_trip_detail layout, exposing thirty views as public final fields:
 * check boxes, edit texts, seek bars, text views, one LinearLayout, one plain View and four
 * relation layouts. The constructor sets every field once from views a subclass pulls from the
 * inflated tree. The static inflate and bind methods are the entry points that make
 * ViewDataBinding build that subclass for the layout id. Nothing here reads or writes the views'
 * contents; callers work on the fields directly.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.widgets.PersonRelationLayout;
import com.fenletix.logbook.widgets.YachtRelationLayout;

public abstract class FragmentTripDetailBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View buttonTripAddCrewMember;

  @NonNull
  public final AppCompatCheckBox checkTripBoatBilge;

  @NonNull
  public final AppCompatCheckBox checkTripBoatGas;

  @NonNull
  public final AppCompatCheckBox checkTripEngineExhaust;

  @NonNull
  public final AppCompatEditText editTripBoatComment;

  @NonNull
  public final AppCompatEditText editTripClosingPlace;

  @NonNull
  public final AppCompatEditText editTripDeviation;

  @NonNull
  public final AppCompatEditText editTripEngineComment;

  @NonNull
  public final AppCompatEditText editTripName;

  @NonNull
  public final AppCompatEditText editTripOpeningPlace;

  @NonNull
  public final LinearLayout layoutTripCrew;

  @NonNull
  public final AppCompatSeekBar seekTripBoatBat1;

  @NonNull
  public final AppCompatSeekBar seekTripBoatBat2;

  @NonNull
  public final AppCompatSeekBar seekTripBoatWater;

  @NonNull
  public final AppCompatSeekBar seekTripEngineFuel;

  @NonNull
  public final AppCompatSeekBar seekTripEngineOil;

  @NonNull
  public final AppCompatSeekBar seekTripEngineWater;

  /**
   * Nine AppCompatTextView fields follow; like the six seek bars, they are told apart only by name
   * and constructor position.
   */
  @NonNull
  public final AppCompatTextView textTripBoatBat1;

  @NonNull
  public final AppCompatTextView textTripBoatBat2;

  @NonNull
  public final AppCompatTextView textTripBoatWater;

  @NonNull
  public final AppCompatTextView textTripClosingTime;

  @NonNull
  public final AppCompatTextView textTripEngineFuel;

  @NonNull
  public final AppCompatTextView textTripEngineOil;

  @NonNull
  public final AppCompatTextView textTripEngineWater;

  @NonNull
  public final AppCompatTextView textTripNumber;

  @NonNull
  public final AppCompatTextView textTripOpeningTime;

  /**
   * The three PersonRelationLayout fields share one type, so only constructor argument order keeps
   * first mate, radio operator and skipper apart.
   */
  @NonNull
  public final PersonRelationLayout tripFirstMate;

  @NonNull
  public final PersonRelationLayout tripRadioOperator;

  @NonNull
  public final PersonRelationLayout tripSkipper;

  /**
   * tripYacht is the only YachtRelationLayout, so it is the one relation field where a type
   * mismatch would be caught at compile time.
   */
  @NonNull
  public final YachtRelationLayout tripYacht;

  /**
   * Parameters follow alphabetical field order, not the slot order the subclass uses. Many share a
   * type (six edit texts, six seek bars, nine text views), so a transposed argument would still
   * compile and wire a view to the wrong field.
   */
  protected FragmentTripDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonTripAddCrewMember, AppCompatCheckBox checkTripBoatBilge,
      AppCompatCheckBox checkTripBoatGas, AppCompatCheckBox checkTripEngineExhaust,
      AppCompatEditText editTripBoatComment, AppCompatEditText editTripClosingPlace,
      AppCompatEditText editTripDeviation, AppCompatEditText editTripEngineComment,
      AppCompatEditText editTripName, AppCompatEditText editTripOpeningPlace,
      LinearLayout layoutTripCrew, AppCompatSeekBar seekTripBoatBat1,
      AppCompatSeekBar seekTripBoatBat2, AppCompatSeekBar seekTripBoatWater,
      AppCompatSeekBar seekTripEngineFuel, AppCompatSeekBar seekTripEngineOil,
      AppCompatSeekBar seekTripEngineWater, AppCompatTextView textTripBoatBat1,
      AppCompatTextView textTripBoatBat2, AppCompatTextView textTripBoatWater,
      AppCompatTextView textTripClosingTime, AppCompatTextView textTripEngineFuel,
      AppCompatTextView textTripEngineOil, AppCompatTextView textTripEngineWater,
      AppCompatTextView textTripNumber, AppCompatTextView textTripOpeningTime,
      PersonRelationLayout tripFirstMate, PersonRelationLayout tripRadioOperator,
      PersonRelationLayout tripSkipper, YachtRelationLayout tripYacht) {
    // _localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTripAddCrewMember = buttonTripAddCrewMember;
    this.checkTripBoatBilge = checkTripBoatBilge;
    this.checkTripBoatGas = checkTripBoatGas;
    this.checkTripEngineExhaust = checkTripEngineExhaust;
    this.editTripBoatComment = editTripBoatComment;
    this.editTripClosingPlace = editTripClosingPlace;
    this.editTripDeviation = editTripDeviation;
    this.editTripEngineComment = editTripEngineComment;
    this.editTripName = editTripName;
    this.editTripOpeningPlace = editTripOpeningPlace;
    this.layoutTripCrew = layoutTripCrew;
    this.seekTripBoatBat1 = seekTripBoatBat1;
    this.seekTripBoatBat2 = seekTripBoatBat2;
    this.seekTripBoatWater = seekTripBoatWater;
    this.seekTripEngineFuel = seekTripEngineFuel;
    this.seekTripEngineOil = seekTripEngineOil;
    this.seekTripEngineWater = seekTripEngineWater;
    this.textTripBoatBat1 = textTripBoatBat1;
    this.textTripBoatBat2 = textTripBoatBat2;
    this.textTripBoatWater = textTripBoatWater;
    this.textTripClosingTime = textTripClosingTime;
    this.textTripEngineFuel = textTripEngineFuel;
    this.textTripEngineOil = textTripEngineOil;
    this.textTripEngineWater = textTripEngineWater;
    this.textTripNumber = textTripNumber;
    this.textTripOpeningTime = textTripOpeningTime;
    this.tripFirstMate = tripFirstMate;
    this.tripRadioOperator = tripRadioOperator;
    this.tripSkipper = tripSkipper;
    this.tripYacht = tripYacht;
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so ordinary callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_trip_detail; when attachToRoot is true the view is added to root,
    // otherwise root only supplies layout params.
    return ViewDataBinding.<FragmentTripDetailBinding>inflateInternal(inflater, R.layout.fragment_trip_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentTripDetailBinding>inflateInternal(inflater, R.layout.fragment_trip_detail, null, false, component);
  }

  public static FragmentTripDetailBinding bind(@NonNull View view) {
    // Binds a view inflated from fragment_trip_detail, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTripDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding class registered for
    // fragment_trip_detail.
    return (FragmentTripDetailBinding)bind(component, view, R.layout.fragment_trip_detail);
  }
}
