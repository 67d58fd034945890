/*
 * Supplies the concrete binding for the maintenance log layout. The public constructor calls
 * mapBindings, which walks the root and fills a 49-slot array using sViewsWithIds to place each
 * view by id. The private constructor then casts each slot to its view type and passes it to the
 * parent constructor. One dirty flag, guarded by this object's lock, records whether a rebind is
 * pending. executeBindings does nothing except clear that flag, so a rebind changes no view.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;
import com.fenletix.logbook.widgets.YachtRelationLayout;

public class FragmentMaintenanceLogBindingImpl extends FragmentMaintenanceLogBinding {

	/**
	 * No included layouts are mapped, so mapBindings receives null for them.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps each view id to its slot in the bindings array; slot 0 is left for the root
	 * FrameLayout.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Example: R.id.edit_maintenance_engine_hours maps to slot 4, and the private constructor
		// casts bindings[4] to ValidatedEditText and passes it as editMaintenanceEngineHours.
		// Adding a view means adding an id here and a matching cast below.
		sViewsWithIds.put(R.id.mainenance_yacht, 1);
		sViewsWithIds.put(R.id.text_maintenance_date, 2);
		sViewsWithIds.put(R.id.edit_maintenance_place, 3);
		sViewsWithIds.put(R.id.edit_maintenance_engine_hours, 4);
		sViewsWithIds.put(R.id.text_maintenance_motor_hours_units, 5);
		sViewsWithIds.put(R.id.text_maintenance_fuel_level, 6);
		sViewsWithIds.put(R.id.seek_maintenance_fuel_level, 7);
		sViewsWithIds.put(R.id.text_maintenance_fuel_added, 8);
		sViewsWithIds.put(R.id.edit_maintenance_fuel_added, 9);
		sViewsWithIds.put(R.id.text_maintenance_fuel_added_units, 10);
		sViewsWithIds.put(R.id.check_maintenance_fuel_filter_check, 11);
		sViewsWithIds.put(R.id.check_maintenance_fuel_filter_change, 12);
		sViewsWithIds.put(R.id.text_maintenance_oil_level, 13);
		sViewsWithIds.put(R.id.seek_maintenance_oil_level, 14);
		sViewsWithIds.put(R.id.text_maintenance_oil_added, 15);
		sViewsWithIds.put(R.id.edit_maintenance_oil_added, 16);
		sViewsWithIds.put(R.id.text_maintenance_oil_added_units, 17);
		sViewsWithIds.put(R.id.check_maintenance_oil_change, 18);
		sViewsWithIds.put(R.id.check_maintenance_oil_filter_change, 19);
		sViewsWithIds.put(R.id.text_maintenance_transmission_fluid_level, 20);
		sViewsWithIds.put(R.id.seek_maintenance_transmission_fluid_level, 21);
		sViewsWithIds.put(R.id.text_maintenance_transmission_fluid_added, 22);
		sViewsWithIds.put(R.id.edit_maintenance_transmission_fluid_added, 23);
		sViewsWithIds.put(R.id.text_maintenance_transmission_fluid_added_units, 24);
		sViewsWithIds.put(R.id.text_maintenance_bilge_level, 25);
		sViewsWithIds.put(R.id.seek_maintenance_bilge_water_level, 26);
		sViewsWithIds.put(R.id.check_maintenance_bilge_pumped, 27);
		sViewsWithIds.put(R.id.text_maintenance_holding_tank_level, 28);
		sViewsWithIds.put(R.id.seek_maintenance_holding_tank_level, 29);
		sViewsWithIds.put(R.id.check_maintenance_holding_tank_pumped, 30);
		sViewsWithIds.put(R.id.check_maintenance_holding_tank_additive, 31);
		sViewsWithIds.put(R.id.text_maintenance_fresh_water_1_level, 32);
		sViewsWithIds.put(R.id.seek_maintenance_fresh_water_1_level, 33);
		sViewsWithIds.put(R.id.text_maintenance_fresh_water_2_level, 34);
		sViewsWithIds.put(R.id.seek_maintenance_fresh_water_2_level, 35);
		sViewsWithIds.put(R.id.check_maintenance_fresh_water_added, 36);
		sViewsWithIds.put(R.id.text_maintenance_stuffing_box_added, 37);
		sViewsWithIds.put(R.id.edit_maintenance_stuffing_box_drips, 38);
		sViewsWithIds.put(R.id.text_maintenance_stuffing_box_drips_units, 39);
		sViewsWithIds.put(R.id.check_maintenance_stuffing_box_checked, 40);
		sViewsWithIds.put(R.id.text_maintenance_coolant_level, 41);
		sViewsWithIds.put(R.id.seek_maintenance_coolant_level, 42);
		sViewsWithIds.put(R.id.check_maintenance_coolant_added, 43);
		sViewsWithIds.put(R.id.check_maintenance_impeller_cheched, 44);
		sViewsWithIds.put(R.id.check_maintenance_racor_filter_cheched, 45);
		sViewsWithIds.put(R.id.check_maintenance_epirb_cheched, 46);
		sViewsWithIds.put(R.id.edit_maintenance_other, 47);
		sViewsWithIds.put(R.id.edit_maintenance_notes, 48);
	}

	/**
	 * The root FrameLayout, taken from slot 0 of the bindings array.
	 */
	@NonNull
	private final FrameLayout mboundView0;

	/**
	 * Starts as -1 with every bit set, until the constructor's invalidateAll sets it to 0x1. Every
	 * read and write is done inside synchronized (this).
	 */
	private long mDirtyFlags = -1L;

	public FragmentMaintenanceLogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 49 slots are the 48 mapped ids plus the root at index 0; the count must be larger than
		// the highest index in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
	}

	private FragmentMaintenanceLogBindingImpl(@NonNull DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Passes 0 local fields because no observable field is tracked. The arguments follow the
		// parent's alphabetical parameter list, not the slot numbers: the first argument,
		// bindings[27], is check_maintenance_bilge_pumped, and bindings[43] is
		// check_maintenance_coolant_added.
		super(bindingComponent, root, 0,
				(AppCompatCheckBox) bindings[27], (AppCompatCheckBox) bindings[43], (AppCompatCheckBox) bindings[46],
				(AppCompatCheckBox) bindings[36], (AppCompatCheckBox) bindings[12], (AppCompatCheckBox) bindings[11],
				(AppCompatCheckBox) bindings[31], (AppCompatCheckBox) bindings[30], (AppCompatCheckBox) bindings[44],
				(AppCompatCheckBox) bindings[18], (AppCompatCheckBox) bindings[19], (AppCompatCheckBox) bindings[45],
				(AppCompatCheckBox) bindings[40], (ValidatedEditText) bindings[4], (ValidatedEditText) bindings[9],
				(AppCompatEditText) bindings[48], (ValidatedEditText) bindings[16], (AppCompatEditText) bindings[47],
				(ValidatedEditText) bindings[3], (ValidatedEditText) bindings[38], (ValidatedEditText) bindings[23],
				(YachtRelationLayout) bindings[1], (AppCompatSeekBar) bindings[26], (AppCompatSeekBar) bindings[42],
				(AppCompatSeekBar) bindings[33], (AppCompatSeekBar) bindings[35], (AppCompatSeekBar) bindings[7],
				(AppCompatSeekBar) bindings[29], (AppCompatSeekBar) bindings[14], (AppCompatSeekBar) bindings[21],
				(AppCompatTextView) bindings[25], (AppCompatTextView) bindings[41], (AppCompatTextView) bindings[2],
				(AppCompatTextView) bindings[32], (AppCompatTextView) bindings[34], (AppCompatTextView) bindings[8],
				(AppCompatTextView) bindings[10], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[28],
				(AppCompatTextView) bindings[5], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[17],
				(AppCompatTextView) bindings[13], (AppCompatTextView) bindings[37], (AppCompatTextView) bindings[39],
				(AppCompatTextView) bindings[22], (AppCompatTextView) bindings[24],
				(AppCompatTextView) bindings[20]
		);
		this.mboundView0 = (FrameLayout) bindings[0];
		// Clears the root's tag. setRootTag then stores this binding on the root, so later bind
		// calls on the same view can find it.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and schedules the first pass as soon as construction is done.
		invalidateAll();
	}

	/**
	 * Sets the flag under the lock but calls requestRebind after releasing it, so the lock is not
	 * held while a rebind is scheduled.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	/**
	 * Returns true from the time invalidateAll runs until executeBindings clears the flag to 0.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Accepts any variableId and ignores the value; no state changes.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	/**
	 * No observed field exists, so no change ever causes a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Clearing the flag is the only work, which is what makes hasPendingBindings return false
	 * afterwards.
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
