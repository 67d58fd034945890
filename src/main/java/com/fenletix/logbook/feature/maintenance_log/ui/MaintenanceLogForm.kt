/*
 * Builds the edit screen for one maintenance log entry. The public composable collects the entity
 * and yacht from the view model, asks the model to set the entity for the reference, then loads
 * the yacht that belongs to it. Only once both values are non-null does it call the private
 * overload, which lays out titled sections and binds each entity property to a form field. Save
 * and delete call the model's own operations, each wrapped in performWhileBack.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.forms.CheckboxFormField
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.NumberFormField
import com.fenletix.android.ui.compose.forms.SliderFormField
import com.fenletix.android.ui.compose.forms.TitleFormField
import com.fenletix.android.units.UnitFormField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.entity.EntityColumnForm
import com.fenletix.android.units.Units
import com.fenletix.logbook.feature.maintenance_log.R
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.maintenance_log.realm.formatDate
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.ui.YachtListItem
import io.realm.kotlin.types.RealmUUID

@Composable
fun ScreenContext.MaintenanceLogForm(
    reference: MaintenanceLogReference,
    model: MaintenanceLogFormViewModel = hiltViewModel()
) {
    // Both values come from the view model's state flows, so any change from setEntity or
    // loadYacht recomposes this function.
    val entity by model.entity.collectAsState()
    val yacht by model.yacht.collectAsState()
    // Keyed on the reference only, so the entity is set again only when a different reference
    // arrives. The lambda gives setEntity a new MaintenanceLog whose yacht id is already taken
    // from the reference.
    LaunchedEffect(reference) {
        model.setEntity(reference.id?.toUuidOrNull()) {
            MaintenanceLog().apply {
                // The id string is parsed to a UUID and then rebuilt as a RealmUUID from its text
                // form. A missing or unparsable id leaves yachtId null.
                yachtId = reference.yachtId?.toUuidOrNull()?.let { RealmUUID.from(it.toString()) }
            }
        }
    }
    // Keyed on the entity as well, so this runs again once the entity loads. For example, a
    // reference without a yachtId but a loaded entry with one loads that entry's yacht. If neither
    // has an id, loadYacht receives null.
    LaunchedEffect(reference, entity) {
        // Prefer the yacht from the reference, fall back to the one of the loaded entity
        val yachtId = reference.yachtId?.toUuidOrNull()
            ?: entity?.yachtId?.toUUID()
        model.loadYacht(yachtId)
    }
    // The `!!` below depend on this check. Delegated `by` properties cannot be smart-cast, so the
    // non-null checks here do not carry over on their own.
    if (entity != null && yacht != null) {
        MaintenanceLogForm(
            entity = entity!!,
            yacht = yacht!!,
            onSave = { performWhileBack { model.save() } },
            onDelete = { performWhileBack { model.delete() } }
        )
    }
}

@Composable
private fun ScreenContext.MaintenanceLogForm(
    entity: MaintenanceLog,
    yacht: Yacht,
    onSave: () -> Unit,
    onDelete: () -> Unit
) {
    // EntityColumnForm receives the entity and both callbacks and hosts every field declared in
    // the block below.
    EntityColumnForm(
        entity = entity,
        onSave = onSave,
        onDelete = onDelete
    ) {
        // Generic
        TitleFormField(entity.formatDate(Decoration.DATE_TIME_SHORT), TextAlign.End)
        YachtListItem(yacht)
        // Each field gets a property reference to the entity, which lets it read and write that
        // property directly.
        NameFormField(R.string.maintenance_place, entity::place)

        // The range 0..Int.MAX_VALUE is passed so engine hours have a floor of zero and no
        // practical upper limit.
        NumberFormField(
            label = R.string.maintenance_engine_hours, property = entity::engineHours,
            hint = R.string.hours, range = 0..Int.MAX_VALUE
        )

        // Fuel and oil
        TitleFormField(R.string.fuel)
        SliderFormField(R.string.maintenance_level, entity::fuelLevel)
        // Added fuel is entered in Units.volume, within 0.0 up to positive infinity, so any
        // non-negative amount is in range.
        UnitFormField(R.string.maintenance_filled, entity::fuelAdded, Units.volume, 0.0..Double.POSITIVE_INFINITY)
        CheckboxFormField(R.string.maintenance_filter_checked, entity::fuelFilterCheck)
        CheckboxFormField(R.string.maintenance_filter_changed, entity::fuelFilterChanged)

        TitleFormField(R.string.oil)
        SliderFormField(R.string.maintenance_level, entity::oilLevel)
        UnitFormField(R.string.maintenance_filled, entity::oilAdded, Units.volume, 0.0..Double.POSITIVE_INFINITY)
        CheckboxFormField(R.string.maintenance_oil_changed, entity::oilChange)
        CheckboxFormField(R.string.maintenance_oil_filter_changed, entity::oilFilterChange)

        // Transmission
        TitleFormField(R.string.maintenance_transmission_fluid)
        SliderFormField(R.string.maintenance_level, entity::transmissionFluidLevel)
        UnitFormField(
            R.string.maintenance_filled, entity::transmissionFluidAdded, Units.volume,
            0.0..Double.POSITIVE_INFINITY
        )

        // Water tanks
        TitleFormField(R.string.bilge)
        SliderFormField(R.string.maintenance_level, entity::bilgeWaterLevel)
        CheckboxFormField(R.string.maintenance_pumped, entity::bilgeWaterPumped)

        TitleFormField(R.string.maintenance_holding_tank)
        SliderFormField(R.string.maintenance_level, entity::holdingTankLevel)
        CheckboxFormField(R.string.maintenance_pumped, entity::holdingTankPumped)
        CheckboxFormField(R.string.maintenance_additive, entity::holdingTankAdditive)

        TitleFormField(R.string.maintenance_fresh_water)

        // Each of the two fresh water tanks has its own slider, each bound to its own property.
        SliderFormField(R.string.maintenance_tank_1_level, entity::freshWaterTank1)
        SliderFormField(R.string.maintenance_tank_2_level, entity::freshWaterTank2)
        CheckboxFormField(R.string.maintenance_filled, entity::freshWaterAdded)

        // Mechanics
        TitleFormField(R.string.maintenance_stuffing_box)
        // The drip count uses the same non-negative range as engine hours, but it has no hint.
        NumberFormField(
            label = R.string.maintenance_check, property = entity::stuffingBoxDrips,
            range = 0..Int.MAX_VALUE
        )
        CheckboxFormField(R.string.maintenance_checked, entity::stuffingBoxChecked)

        TitleFormField(R.string.maintenance_coolant)
        SliderFormField(R.string.maintenance_level, entity::coolantLevel)
        CheckboxFormField(R.string.maintenance_filled, entity::coolantAdded)

        // Extra
        TitleFormField(R.string.maintenance_other)
        CheckboxFormField(R.string.maintenance_impeller_checked, entity::impellerChecked)
        CheckboxFormField(R.string.maintenance_racor_filter_checked, entity::racorFilterChecked)
        CheckboxFormField(R.string.maintenance_epirb_checked, entity::epirbTest)

        // The free-text fields are capped at ten lines each.
        MultiLineTextFormField(label = R.string.maintenance_other_things, property = entity::other, maxLines = 10)
        MultiLineTextFormField(label = R.string.maintenance_notes, property = entity::notes, maxLines = 10)
    }
}

@Preview
@Composable
fun MaintenanceLogFormPreview() {
    MaterialTheme {
    }
}
