/*
 * Builds the yacht edit screen in three layers. The outer entry takes a reference, asks the view
 * model to load the yacht or make a new one, and waits until the entity appears. The middle layer
 * connects the title, delete availability, duplicate check, save and delete to the view model. The
 * inner layer keeps no view-model links and lays out fields bound to the yacht's properties
 * through property references. It reruns the duplicate check whenever the name changes, and a
 * preview renders it with sample data.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.forms.AsciiFormField
import com.fenletix.android.ui.compose.forms.DropDownFormField
import com.fenletix.android.ui.compose.forms.FormRow
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.android.ui.compose.forms.TextFormField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.units.UnitFormField
import com.fenletix.android.units.Units
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.entity.EntityColumnForm
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.YachtType
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.android.feature.contacts.R.string as REString

// Yacht's own type is read-only, so the drop-down field binds to this writable view of it.
private var Yacht.yachtType: YachtType
    get() = type
    set(value) { _type = value.name }

@Composable
fun ScreenContext.YachtForm(
    reference: YachtReference,
    viewModel: YachtFormViewModel = hiltViewModel()
) {
    // Keyed on Unit, so this runs once when the screen enters composition. An id that is missing
    // or not a valid UUID becomes null, and the lambda gives setEntity a way to build a blank
    // Yacht.
    LaunchedEffect(Unit) { viewModel.setEntity(reference.id?.toUuidOrNull()) { Yacht() } }
    val entity by viewModel.entity.collectAsState()
    // Nothing is drawn until the entity flow emits a non-null yacht.
    if (entity != null) YachtForm(entity!!)
}

@Composable
fun ScreenContext.YachtForm(
    entity: Yacht,
    viewModel: YachtFormViewModel = hiltViewModel()
) {
    // Starts as false, so deletion stays unavailable until the flow emits its first value.
    val isDeletable by viewModel.isDeletable.collectAsState(false)
    // A yacht with no id is treated as unsaved, so the title shows the "new" string instead of its
    // display name.
    Title(
        if (entity.id == null) stringResource(R.string.yacht_new)
        else entity.displayName,
    )
    YachtForm(
        entity = entity,
        isDeletable = isDeletable,
        exists = { viewModel.exists(it) },
        onSave = {
            performWhileBack { viewModel.save() }
        },
        onDelete = {
            performWhileBack { viewModel.delete() }
        }
    )
}

@Composable
internal fun ScreenContext.YachtForm(
    entity: Yacht,
    isDeletable: Boolean,
    exists: suspend (Yacht) -> Boolean,
    onSave: () -> Unit,
    onDelete: () -> Unit
) {
    val context = LocalContext.current
    // This state exists only to key the duplicate check below; the name field's change callback
    // updates it.
    var name by remember { mutableStateOf(entity.name) }
    var isDuplicate by remember { mutableStateOf(false) }
    // Re-check for a duplicate whenever the name changes
    LaunchedEffect(name) {
        // The check is given the whole entity, not the name state, so it sees whatever the bound
        // fields have written into it. The check also runs on first composition, which flags an
        // existing duplicate right away.
        isDuplicate = exists(entity)
        if (isDuplicate)
            // An indefinite snackbar stays visible until a later check finds no duplicate and
            // hides it.
            showSnackbar(
                context.getString(REString.error_duplicate),
                duration = SnackbarDuration.Indefinite
            )
        else hideSnackbar()
    }
    EntityColumnForm(
        entity = entity,
        isDuplicate = isDuplicate,
        isDeletable = isDeletable,
        onSave = onSave,
        onDelete = onDelete
    ) {
        NameFormField(R.string.name, entity::name, validation = Validations.REQUIRED) { name = it }
        // Each option's label comes from its string resource id, and the selection is written
        // through the yachtType extension above.
        DropDownFormField(R.string.type, YachtType.entries, entity::yachtType, { context.getString(it.nameId) })
        NameFormField(R.string.yacht_registration_number, entity::regno)
        NameFormField(R.string.yacht_port, entity::port)
        AsciiFormField(R.string.yacht_imo, entity::imo)
        NameFormField(R.string.yacht_owner, entity::owner)
        NameFormField(R.string.yacht_operator, entity::operator)

        // FormRow gives each lambda a row scope, so these two fields share one line.
        FormRow(
            { it.TextFormField(R.string.yacht_built, entity::brand) },
            { it.TextFormField(R.string.yacht_hull_material, entity::hullType) })

        TextFormField(R.string.yacht_engine_type, entity::engineType)
        OptionalNumberFormField(R.string.yacht_engine_power, entity::enginePower)
        TextFormField(R.string.yacht_displacement, entity::displacement)

        // Both dimensions use the length units, so width and length follow the same unit handling.
        FormRow(
            { it.UnitFormField(R.string.yacht_width, entity::maxBreadth, Units.length) },
            { it.UnitFormField(R.string.yacht_length, entity::maxLength, Units.length) }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun YachtFormPreview() {
    MaterialTheme {
        // Because exists always returns true, the preview shows the duplicate state and its
        // persistent snackbar.
        previewScreenContext().YachtForm(
            entity = Yacht(
                name = "Example Yacht",
                _type = YachtType.SLOOP.name,
                regno = "XX0000000",
                port = "Saint Nazaire",
                imo = "TEST",
                owner = "Ineffectual Anachronism Corporation",
                operator = "Example Operator LLC",
                brand = "2000",
                hullType = "Fiberglass",
                engineType = "John Deere",
                enginePower = 140,
                displacement = "45 tonnes / 100000 lb",
                maxBreadth = 11.0,
                maxLength = 17.0
            ),
            isDeletable = true,
            exists = { true },
            onSave = {},
            onDelete = {})
    }
}
