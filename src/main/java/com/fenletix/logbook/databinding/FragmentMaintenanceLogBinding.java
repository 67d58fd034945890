/*
 * Holds a typed, final reference to each view of the maintenance log layout and offers static ways
 * to get an instance for that layout. The inflate overloads build the view tree from
 * R.layout.fragment_maintenance_log, and the bind overloads wrap a view that already exists. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. The class is abstract: a concrete subclass finds the views and hands
 * them to the protected constructor, which stores each in its field. The fields are checkboxes,
 * edit fields, seek bars, text views and one YachtRelationLayout.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;
import com.fenletix.logbook.widgets.YachtRelationLayout;

/**
 * Callers hold this abstract type. The object that inflate or bind returns is the subclass
 * instance that the data binding library creates for the layout id, so views are reached only
 * through these fields.
 */
public abstract class FragmentMaintenanceLogBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatCheckBox checkMaintenanceBilgePumped;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceCoolantAdded;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceEpirbCheched;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceFreshWaterAdded;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceFuelFilterChange;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceFuelFilterCheck;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceHoldingTankAdditive;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceHoldingTankPumped;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceImpellerCheched;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceOilChange;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceOilFilterChange;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceRacorFilterCheched;

	@NonNull
	public final AppCompatCheckBox checkMaintenanceStuffingBoxChecked;

	/**
	 * Engine hours, fuel, oil, place, stuffing box drips and transmission fluid use
	 * ValidatedEditText from the commons widgets, while notes and other are plain
	 * AppCompatEditText. Code that reads these fields depends on that difference in type.
	 */
	@NonNull
	public final ValidatedEditText editMaintenanceEngineHours;

	@NonNull
	public final ValidatedEditText editMaintenanceFuelAdded;

	@NonNull
	public final AppCompatEditText editMaintenanceNotes;

	@NonNull
	public final ValidatedEditText editMaintenanceOilAdded;

	@NonNull
	public final AppCompatEditText editMaintenanceOther;

	@NonNull
	public final ValidatedEditText editMaintenancePlace;

	@NonNull
	public final ValidatedEditText editMaintenanceStuffingBoxDrips;

	@NonNull
	public final ValidatedEditText editMaintenanceTransmissionFluidAdded;

	/**
	 * The only field of a custom layout type from this app; the name is spelled as the layout id
	 * spells it, and callers must use that spelling.
	 */
	@NonNull
	public final YachtRelationLayout mainenanceYacht;

	/**
	 * Seek bars report their position as integer progress within the range set on each bar, so
	 * code that reads a level gets a whole number, not a fraction.
	 */
	@NonNull
	public final AppCompatSeekBar seekMaintenanceBilgeWaterLevel;

	@NonNull
	public final AppCompatSeekBar seekMaintenanceCoolantLevel;

	@NonNull
	public final AppCompatSeekBar seekMaintenanceFreshWater1Level;

	@NonNull
	public final AppCompatSeekBar seekMaintenanceFreshWater2Level;

	@NonNull
	public final AppCompatSeekBar seekMaintenanceFuelLevel;

	@NonNull
	public final AppCompatSeekBar seekMaintenanceHoldingTankLevel;

	@NonNull
	public final AppCompatSeekBar seekMaintenanceOilLevel;

	@NonNull
	public final AppCompatSeekBar seekMaintenanceTransmissionFluidLevel;

	/**
	 * Text views make up the largest group; the constructor stores them in the same order as these
	 * declarations.
	 */
	@NonNull
	public final AppCompatTextView textMaintenanceBilgeLevel;

	@NonNull
	public final AppCompatTextView textMaintenanceCoolantLevel;

	@NonNull
	public final AppCompatTextView textMaintenanceDate;

	@NonNull
	public final AppCompatTextView textMaintenanceFreshWater1Level;

	@NonNull
	public final AppCompatTextView textMaintenanceFreshWater2Level;

	@NonNull
	public final AppCompatTextView textMaintenanceFuelAdded;

	@NonNull
	public final AppCompatTextView textMaintenanceFuelAddedUnits;

	@NonNull
	public final AppCompatTextView textMaintenanceFuelLevel;

	@NonNull
	public final AppCompatTextView textMaintenanceHoldingTankLevel;

	@NonNull
	public final AppCompatTextView textMaintenanceMotorHoursUnits;

	@NonNull
	public final AppCompatTextView textMaintenanceOilAdded;

	@NonNull
	public final AppCompatTextView textMaintenanceOilAddedUnits;

	@NonNull
	public final AppCompatTextView textMaintenanceOilLevel;

	@NonNull
	public final AppCompatTextView textMaintenanceStuffingBoxAdded;

	@NonNull
	public final AppCompatTextView textMaintenanceStuffingBoxDripsUnits;

	@NonNull
	public final AppCompatTextView textMaintenanceTransmissionFluidAdded;

	@NonNull
	public final AppCompatTextView textMaintenanceTransmissionFluidAddedUnits;

	@NonNull
	public final AppCompatTextView textMaintenanceTransmissionFluidLevel;

	/**
	 * Parameters follow the field names in alphabetical order (check, edit, mainenance, seek,
	 * text), not the order of the views on screen. Many parameters share a type, so swapping two
	 * arguments of the same type still compiles but fills the wrong field. A subclass must pass
	 * each view in exactly this order. _localFieldCount goes to ViewDataBinding, which uses it as
	 * the number of observable fields it tracks for this binding.
	 */
	protected FragmentMaintenanceLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatCheckBox checkMaintenanceBilgePumped, AppCompatCheckBox checkMaintenanceCoolantAdded,
			AppCompatCheckBox checkMaintenanceEpirbCheched, AppCompatCheckBox checkMaintenanceFreshWaterAdded,
			AppCompatCheckBox checkMaintenanceFuelFilterChange, AppCompatCheckBox checkMaintenanceFuelFilterCheck,
			AppCompatCheckBox checkMaintenanceHoldingTankAdditive, AppCompatCheckBox checkMaintenanceHoldingTankPumped,
			AppCompatCheckBox checkMaintenanceImpellerCheched, AppCompatCheckBox checkMaintenanceOilChange,
			AppCompatCheckBox checkMaintenanceOilFilterChange, AppCompatCheckBox checkMaintenanceRacorFilterCheched,
			AppCompatCheckBox checkMaintenanceStuffingBoxChecked, ValidatedEditText editMaintenanceEngineHours,
			ValidatedEditText editMaintenanceFuelAdded, AppCompatEditText editMaintenanceNotes,
			ValidatedEditText editMaintenanceOilAdded, AppCompatEditText editMaintenanceOther,
			ValidatedEditText editMaintenancePlace, ValidatedEditText editMaintenanceStuffingBoxDrips,
			ValidatedEditText editMaintenanceTransmissionFluidAdded, YachtRelationLayout mainenanceYacht,
			AppCompatSeekBar seekMaintenanceBilgeWaterLevel, AppCompatSeekBar seekMaintenanceCoolantLevel,
			AppCompatSeekBar seekMaintenanceFreshWater1Level, AppCompatSeekBar seekMaintenanceFreshWater2Level,
			AppCompatSeekBar seekMaintenanceFuelLevel, AppCompatSeekBar seekMaintenanceHoldingTankLevel,
			AppCompatSeekBar seekMaintenanceOilLevel, AppCompatSeekBar seekMaintenanceTransmissionFluidLevel,
			AppCompatTextView textMaintenanceBilgeLevel, AppCompatTextView textMaintenanceCoolantLevel,
			AppCompatTextView textMaintenanceDate, AppCompatTextView textMaintenanceFreshWater1Level,
			AppCompatTextView textMaintenanceFreshWater2Level, AppCompatTextView textMaintenanceFuelAdded,
			AppCompatTextView textMaintenanceFuelAddedUnits, AppCompatTextView textMaintenanceFuelLevel,
			AppCompatTextView textMaintenanceHoldingTankLevel, AppCompatTextView textMaintenanceMotorHoursUnits,
			AppCompatTextView textMaintenanceOilAdded, AppCompatTextView textMaintenanceOilAddedUnits,
			AppCompatTextView textMaintenanceOilLevel, AppCompatTextView textMaintenanceStuffingBoxAdded,
			AppCompatTextView textMaintenanceStuffingBoxDripsUnits,
			AppCompatTextView textMaintenanceTransmissionFluidAdded,
			AppCompatTextView textMaintenanceTransmissionFluidAddedUnits,
			AppCompatTextView textMaintenanceTransmissionFluidLevel) {
		// Java requires the super call to come first; ViewDataBinding stores the component, the
		// root view and the field count before any view field is set.
		super(_bindingComponent, _root, _localFieldCount);
		// Each final field must be assigned exactly once in this constructor or the class does not
		// compile; the order of assignments matches the order of the parameters.
		this.checkMaintenanceBilgePumped = checkMaintenanceBilgePumped;
		this.checkMaintenanceCoolantAdded = checkMaintenanceCoolantAdded;
		this.checkMaintenanceEpirbCheched = checkMaintenanceEpirbCheched;
		this.checkMaintenanceFreshWaterAdded = checkMaintenanceFreshWaterAdded;
		this.checkMaintenanceFuelFilterChange = checkMaintenanceFuelFilterChange;
		this.checkMaintenanceFuelFilterCheck = checkMaintenanceFuelFilterCheck;
		this.checkMaintenanceHoldingTankAdditive = checkMaintenanceHoldingTankAdditive;
		this.checkMaintenanceHoldingTankPumped = checkMaintenanceHoldingTankPumped;
		this.checkMaintenanceImpellerCheched = checkMaintenanceImpellerCheched;
		this.checkMaintenanceOilChange = checkMaintenanceOilChange;
		this.checkMaintenanceOilFilterChange = checkMaintenanceOilFilterChange;
		this.checkMaintenanceRacorFilterCheched = checkMaintenanceRacorFilterCheched;
		this.checkMaintenanceStuffingBoxChecked = checkMaintenanceStuffingBoxChecked;
		this.editMaintenanceEngineHours = editMaintenanceEngineHours;
		this.editMaintenanceFuelAdded = editMaintenanceFuelAdded;
		this.editMaintenanceNotes = editMaintenanceNotes;
		this.editMaintenanceOilAdded = editMaintenanceOilAdded;
		this.editMaintenanceOther = editMaintenanceOther;
		this.editMaintenancePlace = editMaintenancePlace;
		this.editMaintenanceStuffingBoxDrips = editMaintenanceStuffingBoxDrips;
		this.editMaintenanceTransmissionFluidAdded = editMaintenanceTransmissionFluidAdded;
		this.mainenanceYacht = mainenanceYacht;
		this.seekMaintenanceBilgeWaterLevel = seekMaintenanceBilgeWaterLevel;
		this.seekMaintenanceCoolantLevel = seekMaintenanceCoolantLevel;
		this.seekMaintenanceFreshWater1Level = seekMaintenanceFreshWater1Level;
		this.seekMaintenanceFreshWater2Level = seekMaintenanceFreshWater2Level;
		this.seekMaintenanceFuelLevel = seekMaintenanceFuelLevel;
		this.seekMaintenanceHoldingTankLevel = seekMaintenanceHoldingTankLevel;
		this.seekMaintenanceOilLevel = seekMaintenanceOilLevel;
		this.seekMaintenanceTransmissionFluidLevel = seekMaintenanceTransmissionFluidLevel;
		this.textMaintenanceBilgeLevel = textMaintenanceBilgeLevel;
		this.textMaintenanceCoolantLevel = textMaintenanceCoolantLevel;
		this.textMaintenanceDate = textMaintenanceDate;
		this.textMaintenanceFreshWater1Level = textMaintenanceFreshWater1Level;
		this.textMaintenanceFreshWater2Level = textMaintenanceFreshWater2Level;
		this.textMaintenanceFuelAdded = textMaintenanceFuelAdded;
		this.textMaintenanceFuelAddedUnits = textMaintenanceFuelAddedUnits;
		this.textMaintenanceFuelLevel = textMaintenanceFuelLevel;
		this.textMaintenanceHoldingTankLevel = textMaintenanceHoldingTankLevel;
		this.textMaintenanceMotorHoursUnits = textMaintenanceMotorHoursUnits;
		this.textMaintenanceOilAdded = textMaintenanceOilAdded;
		this.textMaintenanceOilAddedUnits = textMaintenanceOilAddedUnits;
		this.textMaintenanceOilLevel = textMaintenanceOilLevel;
		this.textMaintenanceStuffingBoxAdded = textMaintenanceStuffingBoxAdded;
		this.textMaintenanceStuffingBoxDripsUnits = textMaintenanceStuffingBoxDripsUnits;
		this.textMaintenanceTransmissionFluidAdded = textMaintenanceTransmissionFluidAdded;
		this.textMaintenanceTransmissionFluidAddedUnits = textMaintenanceTransmissionFluidAddedUnits;
		this.textMaintenanceTransmissionFluidLevel = textMaintenanceTransmissionFluidLevel;
	}

	/**
	 * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
	 * layout parameters. Either way the call goes through the default component.
	 */
	@NonNull
	public static FragmentMaintenanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Delegates to the four-argument overload so that all inflation with a parent takes one
		// path.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This method receives DataBindingComponent instance as type Object.
	 *
	 * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent).
	 */
	@Deprecated
	@NonNull
	public static FragmentMaintenanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// ViewDataBinding.inflateInternal inflates the layout by its id and returns the binding
		// the library builds for it. The return value is typed as this class through the generic
		// call.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_maintenance_log, root, attachToRoot,
				component);
	}

	/**
	 * Inflates with no parent, so no parent layout parameters are applied to the root view until a
	 * caller attaches it somewhere.
	 */
	@NonNull
	public static FragmentMaintenanceLogBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes the default component to the two-argument overload below.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This method receives DataBindingComponent instance as type Object.
	 *
	 * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent).
	 */
	@Deprecated
	@NonNull
	public static FragmentMaintenanceLogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null root with attachToRoot false means the returned tree stands alone and the caller
		// must add binding.getRoot() to a parent itself.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_maintenance_log, null, false, component);
	}

	/**
	 * Wraps a view already inflated from fragment_maintenance_log instead of inflating a new one;
	 * the view must be the root of that layout.
	 */
	public static FragmentMaintenanceLogBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This method receives DataBindingComponent instance as type Object.
	 *
	 * @Deprecated Use DataBindingUtil.bind(@NonNull View view, @Nullable DataBindingComponent
	 * component)
	 */
	@Deprecated
	public static FragmentMaintenanceLogBinding bind(@NonNull View view, @Nullable Object component) {
		// The library's bind call returns a general ViewDataBinding for the layout id, which is
		// cast here to this type.
		return (FragmentMaintenanceLogBinding) bind(component, view, R.layout.fragment_maintenance_log);
	}
}
