/*
 * Shows a dialog for naming a passage waypoint and setting its distance, which must lie between
 * zero and a maximum. The public function wraps the private dialog in a boolean state from
 * rememberCondition and resets that state to false on dismiss or after passing on the result. The
 * distance is stored in nautical miles and converted to the user's preferred length unit only for
 * the input field. Edits are converted back before they are stored and validated, and the OK
 * button stays disabled until the distance validator accepts a value.
 */
package com.fenletix.logbook.feature.passage_planner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenletix.android.support.Decoration
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.NumberField
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.UnitConverter
import com.fenletix.android.units.UnitPreferences
import com.fenletix.android.units.Units

@Composable
fun rememberPassagePlannerWaypointDialog(
        initialName: String,
        initialDistance: Double,
        maxDistance: Double,
        onSet: (name: String, distance: Double) -> Unit
): MutableState<Boolean> = rememberCondition {
    // The lambda's it is the state returned to the caller; onSet runs the caller's callback first
    // and only then sets the state to false.
    PassagePlannerWaypointDialog(
            initialName = initialName, initialDistance = initialDistance, maxDistance = maxDistance,
            onDismiss = { it.value = false }, onSet = { name, distance ->
        onSet(name, distance)
        it.value = false
    })
}


@Composable
private fun PassagePlannerWaypointDialog(
        initialName: String,
        initialDistance: Double,
        maxDistance: Double,
        onDismiss: () -> Unit = { },
        onSet: (name: String, distance: Double) -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the edited name, distance and validity across recomposition and
    // configuration changes, so the initial arguments seed only the first composition.
    var name by rememberSaveable { mutableStateOf(initialName) }
    var distance by rememberSaveable { mutableDoubleStateOf(initialDistance) }
    // Starts false, so OK stays disabled until the distance validator returns null, and confirming
    // passes on the stored nautical-mile distance.
    var isValid by rememberSaveable { mutableStateOf(false) }
    // Built again on each recomposition from the saved distance preference; convert maps nautical
    // miles to the preferred unit and reverse maps back.
    val converter = UnitConverter(LengthUnit.NAUTICAL_MILE, UnitPreferences.Distance.get(context))

    BackgroundAlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                        onClick = { onSet(name, distance) },
                        modifier = Modifier.testTag("WAYPOINT_ADD"),
                        enabled = isValid
                ) { Text(text = stringResource(id = R.string.ok)) }
            },
            icon = { Icon(imageVector = Icons.Filled.Place, contentDescription = null) },
            title = { Text(text = stringResource(id = R.string.waypoint)) },
            text = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(id = R.string.name))
            // The name validator always returns null, so any name, even an empty one, is accepted
            // and never affects isValid.
            ValidatedTextField(value = name, onValueChange = { name = it },
                               onValidate = { null },
                               modifier = Modifier.testTag("WAYPOINT_NAME"))
            Text(text = "${stringResource(id = R.string.distance)} (0.0 - ${Units.distanceNautical.format(context, maxDistance, Decoration.UNITS)})", modifier = Modifier.padding(top = 8.dp))
            Row(modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // The field shows the converted value, and each edit is reversed to nautical miles
                // before it is stored, so distance never holds a display-unit number.
                NumberField(value = converter.convert(distance),
                                   onValueChange = { distance = converter.reverse(it) },
                                   // Checks the stored nautical-mile distance, not the displayed value
                                   onValidate = {
                                       when {
                                           // The range is inclusive: with maxDistance 12.0, a
                                           // value of 12.0 passes, while 12.5 returns
                                           // error_invalid and sets isValid to false; negative
                                           // values fail the same way.
                                           distance < 0.0 -> R.string.error_invalid
                                           distance > maxDistance -> R.string.error_invalid
                                           else -> null
                                       }.also { isValid = it == null } },
                                   modifier = Modifier
                                           .weight(1f)
                                           .testTag("WAYPOINT_DISTANCE"),
                                   singleLine = true
                )
                Text(text = Units.distanceNautical.unit(context), modifier = Modifier.padding(start = 8.dp))
            }
        }
    })
}

@Preview
@Composable
fun PassagePlannerWaypointDialogPreview() {
    MaterialTheme {
        // With maxDistance at 0.0, only a distance of 0.0 passes validation, and onDismiss keeps
        // its empty default.
        PassagePlannerWaypointDialog(
                initialName = stringResource(id = R.string.prompt_enter_text),
                onSet = { _, _ -> },
        initialDistance = 0.0,
        maxDistance = 0.0)
    }
}
