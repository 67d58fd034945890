/*
 * Shows a Compose dialog for editing a latitude/longitude pair as hemisphere, degrees, minutes,
 * seconds and thousandths of a second. The two remember helpers wrap the dialog in a condition
 * state and close it on dismiss or after passing the result to onSet. The Hilt-backed overload
 * collects the last known location from NmeaViewModel and hands it to the stateless overload. The
 * stateless overload keeps a working copy of the edited value, which reaches onSet only when the
 * confirm button is pressed. CoordinatesDialogContent splits that copy into picker states and,
 * after every edit, rebuilds a LatLng through change and toCoordinate and reports it back up.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddLocationAlt
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.material.icons.filled.GpsOff
import androidx.compose.material.icons.filled.PinDrop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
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
import com.fenletix.android.sensors.data.CoordinatesFormat
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.format
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.NumberPicker
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.rememberConditionWithParameter
import com.fenletix.logbook.feature.nmea.R
import kotlin.math.abs

/**
 * Remember a coordinates edit dialog
 * @param value Current coordinates
 * @param onSet Listener is called when coordinates is set by user
 */
@Composable
fun rememberCoordinatesDialog(value: LatLng, onSet: (LatLng) -> Unit) =
    rememberCondition { state ->
        CoordinatesDialog(value = value,
            onDismiss = { state.value = false },
            onSet = { onSet(it); state.value = false })
    }

/**
 * Remember a coordinates edit dialog
 * @param E Item type
 * @param value Method converting an [E] to [LatLng]
 * @param onSet Listener is called when coordinates is set by user for an [E].
 */
@Composable
fun <E> rememberCoordinatesDialog(value: (E) -> LatLng, onSet: (E, LatLng) -> Unit) =
    rememberConditionWithParameter<E> { state ->
        CoordinatesDialog(value = value(state.value!!),
            onDismiss = { state.value = null },
            onSet = { onSet(state.value!!, it); state.value = null }
        )
    }

/**
 * Dialog for editing coordinates
 */
@Composable
private fun CoordinatesDialog(
    value: LatLng,
    onDismiss: () -> Unit,
    onSet: (LatLng) -> Unit,
    nmeaViewModel: NmeaViewModel = hiltViewModel(),
) {
    // collectAsState is called without an initial value, so locationUpdates() must return a
    // StateFlow. A null value means no location is known, which disables the "use location"
    // button.
    val lastKnownLocation by nmeaViewModel.locationUpdates().collectAsState()
    // This overload always passes the GpsFixed icon as the indicator, whatever the current
    // location state is.
    CoordinatesDialog(
        value = value,
        lastKnownLocation = lastKnownLocation,
        onDismiss = onDismiss,
        onSet = onSet,
        indicator = { Icon(imageVector = Icons.Default.GpsFixed, contentDescription = "") }
    )
}

/**
 * Dialog for editing coordinates
 */
@Composable
private fun CoordinatesDialog(
    value: LatLng,
    lastKnownLocation: LatLng?,
    indicator: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit,
    onSet: (LatLng) -> Unit,
) {
    // The context is used to format the last known location and to query isPowerSaveMode.
    val context = LocalContext.current
    // The remember call has no key, so the working copy starts from the first value only. Later
    // changes to the value parameter while the dialog stays composed are ignored.
    var currentTmpValue by remember { mutableStateOf(value) }
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSet(currentTmpValue) }) {
                // Confirm only hands over the working copy; closing the dialog is left to onSet.
                // The rememberCoordinatesDialog helpers close it after calling the caller's
                // listener.
                Label(icon = { Icon(imageVector = Icons.Default.Done, contentDescription = "") })
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Label(icon = { Icon(imageVector = Icons.Default.Cancel, contentDescription = "") }) }
            TextButton(
                onClick = { lastKnownLocation?.let { currentTmpValue = it } },
                enabled = lastKnownLocation != null
            ) {
                // This button replaces the working copy with the last known location and shows
                // that location as its label.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // When lastKnownLocation is null the chain yields null, so the button has no
                    // label. It is also disabled through its enabled flag.
                    lastKnownLocation?.format(
                        context = context
                    )?.let {
                        // The PinDrop icon is shown only when context.isPowerSaveMode() returns
                        // true; otherwise the label is plain text.
                        Label(
                            icon = if (context.isPowerSaveMode()) {
                                {
                                    Icon(
                                        imageVector = Icons.Default.PinDrop,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(end = 4.dp)
                                            .width(24.dp)
                                    )
                                }
                            } else null
                        ) { Text(text = it) }
                    }
                }
            }
        },
        text = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title row holds an icon, the title text and an optional indicator. The title
            // takes the remaining width through its weight.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = Icons.Default.AddLocationAlt, contentDescription = "")
                Text(
                    text = stringResource(id = R.string.dialog_coordinates_title),
                    modifier = Modifier.weight(1.0f),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // Previews pass null to show the title row without an indicator.
                if (indicator != null) {
                    Box(modifier = Modifier.align(Alignment.CenterVertically)) { indicator() }
                }
            }
            // Each edit in the content replaces the working copy. The new copy is passed back as
            // value, which re-keys the picker states in the content.
            CoordinatesDialogContent(value = currentTmpValue, onChange = { currentTmpValue = it })
        }
    })
}

/**
 * Stateless editor that reports every change through onChange. It is internal, and its test tags
 * (COORDINATES_DIALOG, NORTH, SOUTH, EAST, WEST, LAT_DEG and the COORDINATES_SET row tag) let
 * tests find its controls.
 */
@Composable
@Suppress("FunctionName")
internal fun CoordinatesDialogContent(value: LatLng, onChange: (LatLng) -> Unit) {
    val context = LocalContext.current
    // All states are keyed on value, so they are rebuilt from each new value passed in. A latitude
    // of exactly zero counts as north.
    val latN = remember(value) { mutableStateOf(if (value.latitude >= 0) true else false) }
    // Each part is truncated by toInt. For 23.3232 this gives 23 degrees; 23.3232*60 % 60 is
    // 19.392, so 19 minutes; 23.3232*3600 % 60 is 23.52, so 23 seconds. Kotlin's % keeps the sign
    // of the dividend, so abs makes the parts of southern values positive too.
    val latDeg = remember(value) { mutableIntStateOf(abs(value.latitude).toInt()) }
    val latMin = remember(value) { mutableIntStateOf(abs(value.latitude * 60 % 60).toInt()) }
    val latSec = remember(value) { mutableIntStateOf(abs(value.latitude * 3600 % 60).toInt()) }
    // The total in thousandths of a second modulo 1000 is the fractional part of the seconds, in
    // the range 0..999.
    val latMsec = remember(value) { mutableIntStateOf(abs(value.latitude * 3600000 % 1000).toInt()) }
    // Same decomposition as for latitude. A longitude of zero counts as east.
    val lngE = remember(value) { mutableStateOf(if (value.longitude >= 0) true else false) }
    val lngDeg = remember(value) { mutableIntStateOf(abs(value.longitude).toInt()) }
    val lngMin = remember(value) { mutableIntStateOf(abs(value.longitude * 60 % 60).toInt()) }
    val lngSec = remember(value) { mutableIntStateOf(abs(value.longitude * 3600 % 60).toInt()) }
    val lngMsec = remember(value) { mutableIntStateOf(abs(value.longitude * 3600000 % 1000).toInt()) }

    // Applies the update and reports the resulting coordinates
    fun change(update: () -> Unit) {
        // The update must run first so that the LatLng built next reads the new state values.
        update()
        // Both axes are rebuilt from all eight states, even when only one of them changed.
        onChange(LatLng(latitude = latN.value.toCoordinate(latDeg.intValue, latMin.intValue, latSec.intValue, latMsec.intValue),
            longitude = lngE.value.toCoordinate(lngDeg.intValue, lngMin.intValue, lngSec.intValue, lngMsec.intValue)))
    }

    Column(modifier = Modifier.testTag("COORDINATES_DIALOG"), horizontalAlignment = Alignment.CenterHorizontally) {
        // The tag embeds the incoming value formatted as DEG_MIN, so tests can read the current
        // coordinates from the tree.
        Row(
            modifier = Modifier.testTag("COORDINATES_SET:${value.format(context = context, format = CoordinatesFormat.DEG_MIN)}"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button and the text label for each hemisphere all toggle latN through
            // change. They do not set it to a fixed side.
            RadioButton(
                selected = latN.value,
                onClick = { change { latN.value = !latN.value } },
                modifier = Modifier.testTag("NORTH")
            )
            Text(
                text = stringResource(R.string.direction_n),
                modifier = Modifier.clickable {
                    change { latN.value = !latN.value }
                }
            )
            RadioButton(
                selected = !latN.value,
                onClick = { change { latN.value = !latN.value } },
                modifier = Modifier
                    .testTag("SOUTH")
                    .padding(start = 16.dp)
            )
            Text(
                text = stringResource(R.string.direction_s),
                modifier = Modifier.clickable {
                    change { latN.value = !latN.value }
                }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The degree picker allows 0..90 for latitude. The minute and second pickers allow
            // 0..59 and the thousandths picker allows 0..999, matching the decomposition ranges
            // above.
            NumberPicker(value = latDeg.intValue,
                range = 0..90,
                modifier = Modifier.testTag("LAT_DEG"),
                onValueChange = {
                    change { latDeg.intValue = it }
                })
            // The labels between the pickers give the degree, minute, comma and second layout from
            // string resources.
            Text(text = stringResource(R.string.degree))
            NumberPicker(value = latMin.intValue,
                range = 0..59,
                onValueChange = {
                    change { latMin.intValue = it }
                })
            Text(text = stringResource(R.string.minute))
            NumberPicker(value = latSec.intValue,
                range = 0..59,
                onValueChange = {
                    change { latSec.intValue = it }
                })
            Text(text = stringResource(R.string.comma))
            NumberPicker(value = latMsec.intValue,
                range = 0..999,
                onValueChange = {
                    change { latMsec.intValue = it }
                })
            Text(text = stringResource(R.string.second))
        }
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same toggle pattern as for north/south, applied to lngE.
            RadioButton(
                selected = lngE.value,
                onClick = { change { lngE.value = !lngE.value } },
                modifier = Modifier.testTag("EAST")
            )
            Text(
                text = stringResource(R.string.direction_e),
                modifier = Modifier.clickable {
                    change { lngE.value = !lngE.value }
                }
            )
            RadioButton(
                selected = !lngE.value,
                onClick = { change { lngE.value = !lngE.value } },
                modifier = Modifier
                    .testTag("WEST")
                    .padding(start = 16.dp)
            )
            Text(
                text = stringResource(R.string.direction_w),
                modifier = Modifier.clickable {
                    change { lngE.value = !lngE.value }
                }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The longitude degree picker allows 0..180. It has no test tag, unlike LAT_DEG.
            NumberPicker(value = lngDeg.intValue,
                range = 0..180,
                onValueChange = {
                    change { lngDeg.intValue = it }
                })
            Text(text = stringResource(R.string.degree))
            NumberPicker(value = lngMin.intValue,
                range = 0..59,
                onValueChange = {
                    change { lngMin.intValue = it }
                })
            Text(text = stringResource(R.string.minute))
            NumberPicker(value = lngSec.intValue,
                range = 0..59,
                onValueChange = {
                    change { lngSec.intValue = it }
                })
            Text(text = stringResource(R.string.comma))
            NumberPicker(value = lngMsec.intValue,
                range = 0..999,
                onValueChange = {
                    change { lngMsec.intValue = it }
                })
            Text(text = stringResource(R.string.second))
        }
    }
}

/**
 * The result is the sign times the decimal degrees. For example, true with 23, 19, 23, 520 gives
 * 23 + 0.316667 + 0.006389 + 0.000144 = 23.3232, and false gives -23.3232.
 */
private fun Boolean.toCoordinate(degree: Int, min: Int, sec: Int, msec: Int) = (if (this) 1.0 else -1.0) * (degree.toDouble() + min / 60.0 + sec / 3600.0 + msec.toDouble() / 3600000.0)

//region Previews ======================================================================================================
@Preview
@Composable
private fun CoordinatesDialogWithGpsFixPreview() {
    MaterialTheme {
        // A non-null lastKnownLocation enables the use-location button and shows its formatted
        // label.
        CoordinatesDialog(
            value = LatLng(latitude = 0.0, longitude = 0.0),
            lastKnownLocation = LatLng(latitude = 23.3232, longitude = 1.2742),
            indicator = { Icon(imageVector = Icons.Default.GpsFixed, contentDescription = "") },
            onDismiss = { },
            onSet = { },
        )
    }
}

@Preview
@Composable
internal fun CoordinatesDialogWithoutGpsFixPreview() {
    MaterialTheme {
        // A null lastKnownLocation leaves the use-location button disabled and without a label.
        // The GpsOff indicator is shown.
        CoordinatesDialog(
            value = LatLng(latitude = 23.3232, longitude = 1.2742),
            lastKnownLocation = null,
            indicator = { Icon(imageVector = Icons.Default.GpsOff, contentDescription = "") },
            onDismiss = { },
            onSet = { },
        )
    }
}

@Preview
@Composable
private fun CoordinatesDialogWithoutIndicatorPreview() {
    MaterialTheme {
        // A null indicator leaves the title row with only the icon and the title.
        CoordinatesDialog(
            value = LatLng(latitude = 23.3232, longitude = 1.2742),
            lastKnownLocation = null,
            indicator = null,
            onDismiss = { },
            onSet = { },
        )
    }
}
//endregion
