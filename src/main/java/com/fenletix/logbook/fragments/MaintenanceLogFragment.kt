/*
 * Shows and edits one maintenance log entry as a form that is backed by an entity. The companion
 * factories choose between opening an existing record by id and starting a new one, optionally
 * tied to a yacht. onAttach injects dependencies, including the persistenceHelper that
 * onCreateView needs. onCreateView lets the base class inflate the layout and then binds each view
 * to one entity property. Each binding pairs a getter that reads the entity with a setter that
 * writes the value back and sets modified. onResume puts the yacht name and the entry date into
 * the title bar.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.fenletix.android.commons.fragments.EntityFormFragment
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.initialize
import com.fenletix.android.commons.support.initializeUnits
import com.fenletix.android.commons.units.VolumeUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.databinding.FragmentMaintenanceLogBinding
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.realm.MaintenanceLog
import com.fenletix.logbook.model.realm.Yacht
import java.util.UUID
import javax.inject.Inject

/**
 * The base form gets the layout, the string resources for the new-entry title and for the save and
 * delete prompts and results, the alert dialog theme, and a fresh MaintenanceLog.
 */
class MaintenanceLogFragment : EntityFormFragment<MaintenanceLog>(R.layout.fragment_maintenance_log,
        R.string.maintenance_new, R.string.maintenance_question_save,
        R.string.maintenance_message_saved, R.string.maintenance_message_not_saved,
        R.string.maintenance_question_delete, R.string.maintenance_message_deleted,
        R.string.maintenance_message_not_deleted, R.style.Theme_SailExpert_Dialog_Alert,
        MaintenanceLog()) {
    companion object {
        private const val ARG_YACHT_ID = "yachtId"
        /**
         * Stores the UUID as a string under the key "id". This class never reads that key itself,
         * so finding the entity by it is left to EntityFormFragment.
         */
        fun create(id: UUID): MaintenanceLogFragment = MaintenanceLogFragment().apply { arguments = bundleOf(Pair("id", id.toString())) }
        /**
         * With a null yachtId the arguments are an empty bundle rather than null, so the yacht
         * lookup in onCreateView finds no key and leaves the yacht unset.
         */
        fun createNew(yachtId: String? = null): MaintenanceLogFragment = MaintenanceLogFragment().apply {
            arguments = if (yachtId != null) bundleOf(Pair(ARG_YACHT_ID, yachtId)) else bundleOf()
        }
    }

    /**
     * Assigned only in onCreateView, so touching it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMaintenanceLogBinding

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    protected lateinit var helpConcern: HelpConcern

    /**
     * Overrides the base class property and is filled by the injection in onAttach.
     */
    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before onCreateView, because the new-entry path there calls
        // persistenceHelper.fetch.
        createComponent().inject(this)
    }

    /**
     * If the base class returns no view, the apply block is skipped and no field is bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = super.onCreateView(inflater, container, savedInstanceState)?.apply {
        binding = FragmentMaintenanceLogBinding.bind(this)
        if (new) {
            // Presets the yacht only for new entries, and it does not set modified, so the preset
            // alone does not count as an edit.
            arguments?.getString(ARG_YACHT_ID)?.let { entity?.yacht = persistenceHelper.fetch(Yacht::class, it) }
        }
        // The safe call skips this line when the layout has no such view.
        findViewById<TextView>(R.id.text_maintenance_date)?.text = entity?.formatDate(Decoration.DATE_TIME)
        binding.mainenanceYacht.initialize(
                initial = entity?.yacht,
                onClick = {
                    interaction?.goto(YachtListFragment().apply {
                        // A null selection is ignored, so backing out of the list keeps the
                        // current yacht and leaves modified unchanged.
                        onSelect = { yacht ->
                            if (yacht != null) {
                                entity?.yacht = yacht
                                modified = true
                            }
                        }
                    })
                }
        )
        // Every binding below follows this pattern: the getter supplies the shown value, with a
        // default when there is no entity, and the setter stores the edit and marks the form
        // modified.
        binding.editMaintenancePlace.initialize({ entity?.place ?: "" },
                { entity?.place = it; modified = true })
        // A null value from the Int field is dropped. For example, clearing the box keeps the old
        // engineHours and does not set modified.
        binding.editMaintenanceEngineHours.initialize(Int::class, { entity?.engineHours ?: 0 },
                { if (it != null) { entity?.engineHours = it; modified = true } })
        // Unlike the number fields, the level setter turns a null into 0 and always sets modified.
        binding.seekMaintenanceFuelLevel.initialize(getter = { entity?.fuelLevel },
                setter = { entity?.fuelLevel = it ?: 0; modified = true })
        // dbUnits says fuelAdded is kept in liters, while appUnits comes from the volume
        // preference and falls back to liters. unitsView is the label paired with this field.
        binding.editMaintenanceFuelAdded.initializeUnits(
                appUnits = UnitPreferences.Volume.get(this@MaintenanceLogFragment.context, VolumeUnit.LITER),
                dbUnits = VolumeUnit.LITER,
                unitsView = binding.textMaintenanceFuelAddedUnits,
                getter = { entity?.fuelAdded ?: 0.0 },
                setter = { if (it != null) { entity?.fuelAdded = it; modified = true } })
        // Comparing with == true turns a missing entity into an unchecked box.
        binding.checkMaintenanceFuelFilterCheck.initialize({ entity?.fuelFilterCheck == true },
                { entity?.fuelFilterCheck = it; modified = true })
        binding.checkMaintenanceFuelFilterChange.initialize({ entity?.fuelFilterChanged == true },
                { entity?.fuelFilterChanged = it; modified = true })
        binding.seekMaintenanceOilLevel.initialize(getter = { entity?.oilLevel },
                setter = { entity?.oilLevel = it ?: 0; modified = true })
        // Reads the volume preference again instead of sharing one value, so each volume field
        // follows the same setting.
        binding.editMaintenanceOilAdded.initializeUnits(
                appUnits = UnitPreferences.Volume.get(this@MaintenanceLogFragment.context, VolumeUnit.LITER),
                dbUnits = VolumeUnit.LITER,
                unitsView = binding.textMaintenanceOilAddedUnits,
                getter = { entity?.oilAdded ?: 0.0 },
                setter = { if (it != null) { entity?.oilAdded = it; modified = true } })
        binding.checkMaintenanceOilChange.initialize({ entity?.oilChange == true },
                { entity?.oilChange = it; modified = true })
        binding.checkMaintenanceOilFilterChange.initialize({ entity?.oilFilterChange == true },
                { entity?.oilFilterChange = it; modified = true })
        binding.seekMaintenanceTransmissionFluidLevel.initialize(getter = { entity?.transmissionFluidLevel },
                setter = { entity?.transmissionFluidLevel = it ?: 0; modified = true })
        // Same unit handling as fuel and oil. A null input leaves transmissionFluidAdded and
        // modified unchanged.
        binding.editMaintenanceTransmissionFluidAdded.initializeUnits(
                appUnits = UnitPreferences.Volume.get(this@MaintenanceLogFragment.context, VolumeUnit.LITER),
                dbUnits = VolumeUnit.LITER,
                unitsView = binding.textMaintenanceTransmissionFluidAddedUnits,
                getter = { entity?.transmissionFluidAdded ?: 0.0 },
                setter = { if (it != null) { entity?.transmissionFluidAdded = it; modified = true } })
        binding.seekMaintenanceBilgeWaterLevel.initialize(getter = { entity?.bilgeWaterLevel },
                setter = { entity?.bilgeWaterLevel = it ?: 0; modified = true })
        binding.checkMaintenanceBilgePumped.initialize({ entity?.bilgeWaterPumped == true },
                { entity?.bilgeWaterPumped = it; modified = true })
        binding.seekMaintenanceHoldingTankLevel.initialize(getter = { entity?.holdingTankLevel },
                setter = { entity?.holdingTankLevel = it ?: 0; modified = true })
        binding.checkMaintenanceHoldingTankPumped.initialize({ entity?.holdingTankPumped == true },
                { entity?.holdingTankPumped = it; modified = true })
        binding.checkMaintenanceHoldingTankAdditive.initialize({ entity?.holdingTankAdditive == true },
                { entity?.holdingTankAdditive = it; modified = true })
        // Each of the two fresh water tanks has its own level control, and each maps null to 0.
        binding.seekMaintenanceFreshWater1Level.initialize(getter = { entity?.freshWaterTank1 },
                setter = { entity?.freshWaterTank1 = it ?: 0; modified = true })
        binding.seekMaintenanceFreshWater2Level.initialize(getter = { entity?.freshWaterTank2 },
                setter = { entity?.freshWaterTank2 = it ?: 0; modified = true })
        binding.checkMaintenanceFreshWaterAdded.initialize({ entity?.freshWaterAdded == true },
                { entity?.freshWaterAdded = it; modified = true })
        // Uses the same Int rule as engine hours, so a cleared field keeps the previous drip
        // count.
        binding.editMaintenanceStuffingBoxDrips.initialize(Int::class, { entity?.stuffingBoxDrips ?: 0 },
                { if (it != null) { entity?.stuffingBoxDrips = it; modified = true } })
        binding.checkMaintenanceStuffingBoxChecked.initialize({ entity?.stuffingBoxChecked == true },
                { entity?.stuffingBoxChecked = it; modified = true })
        binding.seekMaintenanceCoolantLevel.initialize(getter = { entity?.coolantLevel },
                setter = { entity?.coolantLevel = it ?: 0; modified = true })
        binding.checkMaintenanceCoolantAdded.initialize({ entity?.coolantAdded == true },
                { entity?.coolantAdded = it; modified = true })
        binding.checkMaintenanceImpellerCheched.initialize({ entity?.impellerChecked == true },
                { entity?.impellerChecked = it; modified = true })
        binding.checkMaintenanceRacorFilterCheched.initialize({ entity?.racorFilterChecked == true },
                { entity?.racorFilterChecked = it; modified = true })
        binding.checkMaintenanceEpirbCheched.initialize({ entity?.epirbTest == true },
                { entity?.epirbTest = it; modified = true })
        // The free-text fields store whatever the view passes on, including an empty string.
        binding.editMaintenanceOther.initialize({ entity?.other ?: "" },
                { entity?.other = it; modified = true })
        binding.editMaintenanceNotes.initialize({ entity?.notes ?: "" },
                { entity?.notes = it; modified = true })
    }

    override fun onResume() {
        // When the fragment resumes after YachtListFragment, the title shows the newly picked
        // yacht. With no yacht the title is passed null.
        setFragmentTitle(entity?.yacht?.displayName)
        fragmentSubtitle = entity?.formatDate(Decoration.DATE_TIME)
        super.onResume()
    }

}
