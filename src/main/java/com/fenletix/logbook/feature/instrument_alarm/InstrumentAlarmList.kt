/*
 * Shows an editable list of instrument alarms and lets the user start or stop alarm monitoring
 * from the screen menu. The public ScreenContext extension collects state flows from the view
 * model and binds to a local InstrumentAlarmService. It copies which alarms are firing into a
 * snapshot map keyed by alarm id, then hands the list, that map and the view model's update and
 * delete calls to the internal overload. The internal overload draws one row per alarm. Each row
 * edit changes the alarm object in place and then passes it to onUpdate, and every deletion goes
 * through a confirmation dialog first.
 */
package com.fenletix.logbook.feature.instrument_alarm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleFilled
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.rememberBoundLocalService
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.android.ui.compose.forms.NumberField
import com.fenletix.android.ui.compose.lists.ListWrapper
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.rememberDemoDialogFor
import java.util.UUID

@Composable
fun ScreenContext.InstrumentAlarmList(model: InstrumentAlarmListViewModel = hiltViewModel()) {
	val isActive: Boolean by model.isActive.collectAsState()
	val alarms: List<InstrumentAlarm> by model.alarms.collectAsState()
	val areConditionsAccepted: Boolean by model.areConditionsAccepted.collectAsState()
	// Plain remember, not rememberSaveable, so the map starts empty and is filled only by the
	// service callbacks below.
	val firing = remember { mutableStateMapOf<UUID, Boolean>() }
	// Remembered so that registerObserver and unregisterObserver get the same lambda instance
	// across recompositions.
	val firingObserver: (InstrumentAlarm, Double, Boolean) -> Unit = remember {
		{ item, _, isFiring ->
			firing[item.id] = isFiring
		}
	}
	// Copies the service's current firing state before registering, so alarms that are already
	// firing are highlighted at once. A null service leaves the map unchanged.
	val onServiceConnected: (InstrumentAlarmService?) -> Unit = { service ->
		service?.firing?.values?.forEach { (item, _, isFiring) ->
			firing[item.id] = isFiring
		}
		service?.registerObserver(firingObserver)
	}
	val onServiceDisconnected: (InstrumentAlarmService?) -> Unit = { service ->
		service?.unregisterObserver(firingObserver)
	}
	with(rememberBoundLocalService<InstrumentAlarmService>(onServiceConnected, onServiceDisconnected)) {
		val demoDialog = rememberDemoDialogFor(Feature.INSTRUMENT_ALARM)
		// The callback's flag only decides whether acceptance is stored; start runs in both cases.
		val conditionsDialog = rememberInstrumentAlarmConditionsDialog({
			if (it) {
				model.rememberAcceptedConditions()
			}
			model.start()
		})
		// Shown only while demoDialog.value is true and monitoring is inactive. When the
		// conditions were accepted earlier, start is called directly and the dialog is skipped.
		MenuItem(MenuItem(1, Icons.Default.PlayCircleFilled, R.string.start, true,
			condition = remember(demoDialog, isActive) { { demoDialog.value && !isActive } },
			action = remember(areConditionsAccepted, model, conditionsDialog) {
				{
					if (areConditionsAccepted) {
						model.start()
					} else {
						conditionsDialog.value = true
					}
				}
			}))
		// Shows under the same demoDialog.value gate as Start, but only while monitoring is
		// active.
		MenuItem(MenuItem(2, Icons.Default.Stop, R.string.stop, true,
			condition = remember(demoDialog, isActive) { { demoDialog.value && isActive } },
			action = model::stop))
		// While demoDialog.value is false, only the menu items are registered and no list is
		// drawn.
		if (demoDialog.value) {
			InstrumentAlarmList(this@InstrumentAlarmList, alarms, firing, model::update, model::delete)
		}
	}
}

@Composable
internal fun InstrumentAlarmList(context: ScreenContext,
                                 list: List<InstrumentAlarm>,
                                 firing: Map<UUID, Boolean>,
                                 onUpdate: (InstrumentAlarm) -> Unit,
                                 onDelete: (List<InstrumentAlarm>) -> Unit) {
	// Provides the Context receiver for the getString call that labels the instrument options.
	with(LocalContext.current) {
		// Both the list's bulk delete and each row's delete button put the alarms into
		// entriesToDelete.value; onDelete receives them only on confirmation.
		val entriesToDelete = rememberConfirmationDialog(stringResource(R.string.delete_question_short), stringResource(R.string.delete), onConfirm = onDelete)
		val keyProvider = remember { { it: InstrumentAlarm -> it.id.toString() } }
		// The add button is disabled at 10 entries: with 9 alarms one more can be added, with 10
		// none. onAdd builds a disabled COG > 0.0 alarm and passes it to onUpdate, so update also
		// serves as insert.
		context.ListWrapper(list,
			keyProvider,
			fabAddEnabled = list.size < 10,
			onAdd = remember(onUpdate) {
				{ _: FabProperties ->
					InstrumentAlarm(instrument = Instrument.COG, sign = Sign.GREATER_THAN, value = 0.0, isEnabled = false).let(onUpdate)
				}
			},
			onDelete = remember(entriesToDelete) { { it: List<InstrumentAlarm> -> entriesToDelete.value = it } }) { _, _, alarm ->
			val isEnabled = rememberSaveable { mutableStateOf(alarm.isEnabled) }
			// Each row keeps saveable copies of its fields, taken from the alarm on first
			// composition, so the controls redraw as soon as they change.
			val instrument = rememberSaveable { mutableStateOf(alarm.instrument) }
			val sign = rememberSaveable { mutableStateOf(alarm.sign) }
			val value = rememberSaveable { mutableDoubleStateOf(alarm.value) }
			// A missing id counts as not firing; only an explicit true entry highlights the row.
			val isFiring by remember(firing, alarm) { derivedStateOf { firing[alarm.id] == true } }
			with(Modifier
				.testTag("INSTRUMENT_ALARM_${alarm.id}")
				.let {
					// Firing rows get the errorContainer background.
					if (isFiring) {
						it.background(MaterialTheme.colorScheme.errorContainer)
					} else {
						it
					}
				}) {
				Row(modifier = fillMaxWidth()
					.padding(top = 8.dp),
					verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.Start) {
					// Every handler in the row changes the local state, sets the field on the
					// alarm object itself and then passes that same object to onUpdate.
					Checkbox(checked = isEnabled.value,
						onCheckedChange = {
							isEnabled.value = it
							alarm.isEnabled = it
							onUpdate(alarm)
						}, modifier = Modifier.testTag("FIELD_isEnabled"))
					// Only ALARM_CAPABLE_INSTRUMENTS can be chosen, labelled through each item's
					// labelId.
					DropDownField(options = ALARM_CAPABLE_INSTRUMENTS,
						itemToString = { getString(it.labelId) },
						modifier = Modifier.width(120.dp).testTag("FIELD_instrument"),
						value = instrument.value,
						onValueChange = { _, item ->
							instrument.value = item
							alarm.instrument = item
							onUpdate(alarm)
						})
					DropDownField(options = Sign.entries,
						itemToString = { it.symbol },
						modifier = Modifier.width(80.dp).testTag("FIELD_sign"),
						value = sign.value,
						onValueChange = { _, item ->
							sign.value = item
							alarm.sign = item
							onUpdate(alarm)
						})
					// The weight lets the value field take the row width left over after the
					// fixed-width dropdowns.
					NumberField(modifier = Modifier.weight(1f).testTag("FIELD_value"),
						value = value.doubleValue,
						onValueChange = { newValue: Double ->
							value.doubleValue = newValue
							alarm.value = newValue
							onUpdate(alarm)
						})
					// A single alarm is wrapped in a list so it goes through the same confirmation
					// as bulk deletion.
					TextButton(onClick = { entriesToDelete.value = listOf(alarm) }, modifier = Modifier.testTag("BUTTON_DELETE"),
						content = ComposableSingletonsInstrumentAlarmListKt.lambda_1)
				}
			}
		}
	}
}

@Composable
@Preview(showBackground = true)
internal fun InstrumentAlarmListPreview() {
	MaterialTheme {
		// Relies on the default hiltViewModel() parameter of the public overload.
		previewScreenContext().InstrumentAlarmList()
	}
}
