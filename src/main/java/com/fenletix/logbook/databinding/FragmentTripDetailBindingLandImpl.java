/*
 * Binds the landscape trip detail layout to the fields of FragmentTripDetailBinding. Thirty views
 * found by id are gathered into one array and handed to the base constructor, while the
 * FrameLayout root is kept here. The layout has no variables or observed fields, so the only state
 * is the dirty flag. Construction sets it, requestRebind schedules executeBindings, and that pass
 * clears it without touching any view.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentTripDetailBindingLandImpl extends FragmentTripDetailBinding {

  /**
   * No included layouts, so mapBindings creates no child bindings here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Indices 1 to 30 follow the layout's view order; index 0 is the root FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_trip_number, 1);
    sViewsWithIds.put(R.id.edit_trip_name, 2);
    sViewsWithIds.put(R.id.text_trip_opening_time, 3);
    sViewsWithIds.put(R.id.text_trip_closing_time, 4);
    sViewsWithIds.put(R.id.edit_trip_opening_place, 5);
    sViewsWithIds.put(R.id.edit_trip_closing_place, 6);
    // Slots 7 to 9 hold the three crew roles, each cast to PersonRelationLayout, and slot 10 holds
    // the yacht as a YachtRelationLayout.
    sViewsWithIds.put(R.id.trip_skipper, 7);
    sViewsWithIds.put(R.id.trip_first_mate, 8);
    sViewsWithIds.put(R.id.trip_radio_operator, 9);
    sViewsWithIds.put(R.id.trip_yacht, 10);
    sViewsWithIds.put(R.id.edit_trip_deviation, 11);
    // Each seek bar sits in the slot after its text view: fuel 12 and 13, oil 14 and 15, water 16
    // and 17. The boat's two batteries and water repeat this pattern from 20 to 25.
    sViewsWithIds.put(R.id.text_trip_engine_fuel, 12);
    sViewsWithIds.put(R.id.seek_trip_engine_fuel, 13);
    sViewsWithIds.put(R.id.text_trip_engine_oil, 14);
    sViewsWithIds.put(R.id.seek_trip_engine_oil, 15);
    sViewsWithIds.put(R.id.text_trip_engine_water, 16);
    sViewsWithIds.put(R.id.seek_trip_engine_water, 17);
    // The three checkboxes are slots 18, 26 and 27, but the base constructor takes them in the
    // order 27, 26, 18.
    sViewsWithIds.put(R.id.check_trip_engine_exhaust, 18);
    sViewsWithIds.put(R.id.edit_trip_engine_comment, 19);
    sViewsWithIds.put(R.id.text_trip_boat_bat1, 20);
    sViewsWithIds.put(R.id.seek_trip_boat_bat1, 21);
    sViewsWithIds.put(R.id.text_trip_boat_bat2, 22);
    sViewsWithIds.put(R.id.seek_trip_boat_bat2, 23);
    sViewsWithIds.put(R.id.text_trip_boat_water, 24);
    sViewsWithIds.put(R.id.seek_trip_boat_water, 25);
    sViewsWithIds.put(R.id.check_trip_boat_gas, 26);
    sViewsWithIds.put(R.id.check_trip_boat_bilge, 27);
    sViewsWithIds.put(R.id.edit_trip_boat_comment, 28);
    // Slot 29 reaches the base as a plain View, so any view type with this id passes the cast.
    sViewsWithIds.put(R.id.button_trip_add_crew_member, 29);
    sViewsWithIds.put(R.id.layout_trip_crew, 30);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Entry point for inflation: it builds the array and leaves every assignment to the private
   * constructor.
   */
  public FragmentTripDetailBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirty-one slots: the root plus thirty id-mapped views; must equal the highest index plus
    // one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  private FragmentTripDetailBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's alphabetical order, not index order; for example
    // skipper is slot 7 but passed after first mate (8) and radio operator (9). A wrong index here
    // compiles but can fail the cast at runtime.
    super(bindingComponent, root, 0, (android.view.View) bindings[29], (androidx.appcompat.widget.AppCompatCheckBox) bindings[27], (androidx.appcompat.widget.AppCompatCheckBox) bindings[26], (androidx.appcompat.widget.AppCompatCheckBox) bindings[18], (androidx.appcompat.widget.AppCompatEditText) bindings[28], (androidx.appcompat.widget.AppCompatEditText) bindings[6], (androidx.appcompat.widget.AppCompatEditText) bindings[11], (androidx.appcompat.widget.AppCompatEditText) bindings[19], (androidx.appcompat.widget.AppCompatEditText) bindings[2], (androidx.appcompat.widget.AppCompatEditText) bindings[5], (android.widget.LinearLayout) bindings[30], (androidx.appcompat.widget.AppCompatSeekBar) bindings[21], (androidx.appcompat.widget.AppCompatSeekBar) bindings[23], (androidx.appcompat.widget.AppCompatSeekBar) bindings[25], (androidx.appcompat.widget.AppCompatSeekBar) bindings[13], (androidx.appcompat.widget.AppCompatSeekBar) bindings[15], (androidx.appcompat.widget.AppCompatSeekBar) bindings[17], (androidx.appcompat.widget.AppCompatTextView) bindings[20], (androidx.appcompat.widget.AppCompatTextView) bindings[22], (androidx.appcompat.widget.AppCompatTextView) bindings[24], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[14], (androidx.appcompat.widget.AppCompatTextView) bindings[16], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (com.fenletix.logbook.widgets.PersonRelationLayout) bindings[8], (com.fenletix.logbook.widgets.PersonRelationLayout) bindings[9], (com.fenletix.logbook.widgets.PersonRelationLayout) bindings[7], (com.fenletix.logbook.widgets.YachtRelationLayout) bindings[10]);
    // The root element of the landscape layout must be a FrameLayout, or this cast throws
    // ClassCastException.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag after view lookup.
    this.mboundView0.setTag(null);
    // Records this binding on the root so it can later be retrieved from that view.
    setRootTag(root);
    // Schedules the first pass; hasPendingBindings stays true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single dirty bit is enough because this layout binds no variables.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value counts as pending, including the all-ones starting value. There are no
    // child bindings to ask.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts any variable id without storing it, as the layout declares none.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: the local field count is zero, so no observable can report here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Shares its lock with invalidateAll, so a reset and a clear never interleave on the long.
    synchronized(this) {
      // No expressions to bind, so this only clears the pending state.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set so a binding pass is pending until executeBindings runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
