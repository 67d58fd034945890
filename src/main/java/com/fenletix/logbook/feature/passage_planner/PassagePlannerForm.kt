/*
 * Edits a passage plan as a screen form, with waypoints. A public entry point collects the plan
 * and waypoint flows from a Hilt view model and, once a plan exists, passes them and the model's
 * callbacks to a private form. The form binds its fields directly to plan properties. It also
 * keeps local copies of the minimum speed, maximum speed and distance, so each validator can check
 * the other fields' current values. Waypoints are added through a dialog and removed after a
 * confirmation. Saving copies the waypoint set into the plan, hands it to the model and pops the
 * back stack.
 */
package com.fenletix.logbook.feature.passage_planner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SettingsBackupRestore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.Decoration
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.forms.ColumnForm
import com.fenletix.android.ui.compose.forms.DateTimePickerFormField
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.units.UnitFormField
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.units.Units
import java.util.Date

/**
 * Nothing is drawn while the plan flow holds null. The trailing Unit makes the save lambda return
 * Unit rather than the Boolean from popBackStack.
 */
@Composable
fun ScreenContext.PassagePlannerForm(model: PassagePlannerFormViewModel = hiltViewModel()) {
    val plan by model.plan.collectAsState()
    val waypoints by model.waypoints.collectAsState()
    plan?.let {
        PassagePlannerForm(context = this, plan = it, waypoints = waypoints,
            onAddWaypoint = model::addWaypoint,
            onRemoveWaypointAt = model::removeWaypointAt,
            onReset = model::reset,
            onSave = {
                model.set(it)
                navController.popBackStack()
                Unit
            })
    }
}

@Composable
private fun PassagePlannerForm(context: ScreenContext, plan: PassagePlan,
                               waypoints: Set<Pair<Double, String>>,
                               onAddWaypoint: (distance: Double, name: String) -> Unit,
                               onRemoveWaypointAt: (index: Int) -> Unit,
                               onReset: () -> Unit,
                               onSave: (PassagePlan) -> Unit) {
    val localContext = LocalContext.current
    // Keyed on plan, so a different plan object starts these locals again from its stored values.
    // Until then, only the fields' onValueChange callbacks update them.
    var min by remember(plan) { mutableDoubleStateOf(plan.speedMin) }
    var max by remember(plan) { mutableDoubleStateOf(plan.speedMax) }
    var distance by remember(plan) { mutableDoubleStateOf(plan.distance) }
    // Distance of the farthest waypoint
    val minWaypointDistance by remember(waypoints) {
        // An empty set gives 0.0, so with no waypoints only the nonzero check limits the distance.
        // With waypoints at 3.5 and 12.0 this is 12.0.
        derivedStateOf { waypoints.maxOfOrNull { it.first } ?: 0.0 }
    }

    // Registers a reset entry in the screen's menu, shown as an action, that calls straight
    // through to the model.
    context.MenuItem(MenuItem(
        priority = 50,
        icon = Icons.Default.SettingsBackupRestore,
        titleId = R.string.reset,
        showAsAction = true,
        action = onReset))

    // On save, the current waypoint set is written into the plan before it is passed on. The
    // delete handler does nothing because the form is declared not deletable.
    context.ColumnForm(isNew = false,
        isDeletable = false,
        title = FormContent.Title.Above,
        onSave = {
            plan.waypoints = waypoints
            onSave(plan)
        },
        onDelete = { }) {
        // Both directions of the mapper return the Date unchanged.
        DateTimePickerFormField(label = R.string.arrival_not_before,
            property = plan::arrivalNotBefore,
            mapper = { it: Date -> it } to { it: Date -> it })
        DateTimePickerFormField(label = R.string.arrival_not_after,
            property = plan::arrivalNotAfter,
            mapper = { it: Date -> it } to { it: Date -> it })
        // Checks against the local max rather than plan.speedMax, so edits to the other field
        // count before saving. For example, a minimum of 6 with a maximum of 5 is rejected.
        UnitFormField(R.string.speed_min,
            plan::speedMin,
            Units.speedNautical,
            onValidate = { if (it <= 0 || it >= max) R.string.error_invalid else null },
            onValueChange = { min = it.toDouble() })
        // Mirrors the minimum check: a maximum of 5 is rejected while the minimum is 5 or more.
        UnitFormField(R.string.speed_max,
            plan::speedMax,
            Units.speedNautical,
            onValidate = { if (it <= 0 || min >= it) R.string.error_invalid else null },
            onValueChange = { max = it.toDouble() })
        // Rejects zero and any distance shorter than the farthest waypoint. With a waypoint at
        // 12.0, entering 10.0 shows an error.
        UnitFormField(R.string.distance,
            plan::distance,
            Units.distanceNautical,
            onValidate = { if (it == 0.0) R.string.error_invalid else if (it < minWaypointDistance) R.string.error_invalid else null },
            onValueChange = { distance = it.toDouble() })
        // No validator, and edits are not mirrored into local state.
        UnitFormField(R.string.log_offset,
            plan::logOffset,
            Units.distanceNautical,
            onValueChange = { })
        // The default name numbers the new waypoint one past the current count, so with two
        // waypoints it reads "Waypoint 3". The dialog starts at the farthest waypoint's distance
        // and is capped by the current distance. Its callback gives (name, distance), which is
        // reordered for onAddWaypoint.
        var isAdd by rememberPassagePlannerWaypointDialog(initialName = "Waypoint ${waypoints.size + 1}",
            initialDistance = minWaypointDistance,
            maxDistance = distance) { name, distance ->
            onAddWaypoint(distance, name)
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.waypoints), modifier = Modifier)
            // The add button appears only once a positive distance is entered, so the dialog's cap
            // is above zero.
            if (distance > 0.0)
                OutlinedIconButton(onClick = { isAdd = true },
                    modifier = Modifier.testTag("PASSAGE_PLANNER_ADD_WAYPOINT")) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
        }
        val delete = stringResource(R.string.delete)
        // The dialog carries the index chosen in the list below and passes it to
        // onRemoveWaypointAt once confirmed.
        var isDelete by rememberConfirmationDialog(stringResource(R.string.delete_question_short),
            confirmId = R.string.delete) { index: Int -> onRemoveWaypointAt(index) }
        // Rows are ordered by distance, and that sorted position is the index used for deletion.
        // Both tapping a row and its delete button open the confirmation.
        waypoints.asSequence()
            .sortedBy { it.first }
            .forEachIndexed { index, (distance, name) ->
                ListItem(title = name,
                    modifier = Modifier
                        .clickable { isDelete = index }
                        .testTag("WAYPOINT_$index"),
                    line1 = Units.distanceNautical.format(localContext,
                        distance,
                        Decoration.UNITS),
                    button1 = Icons.Default.Delete to { isDelete = index })
            }
    }
}

/**
 * Shows only an empty themed surface. The form is not rendered here.
 */
@Preview(locale = "en")
@Composable
fun PassagePlannerFormViewPreview() {
    MaterialTheme {
    }
}
