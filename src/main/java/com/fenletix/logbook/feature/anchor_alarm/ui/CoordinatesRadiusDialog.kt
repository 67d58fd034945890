/*
 * Shows a dialog for editing a position and a radius, and can take over the last known GPS fix as
 * the position. rememberCoordinatesRadiusDialog reads the radius and location from a held
 * preference of type E. It passes them, together with the latest location from the NMEA view
 * model, to CoordinatesRadiusDialog. On confirm it hands the preference and the edited values to
 * onSet, then clears the holder. CoordinatesRadiusDialog keeps its own edit state and lets the
 * form's validity decide whether OK is enabled. Three previews cover the dialog with a fix,
 * without a fix and without indicators.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddLocationAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.rememberConditionWithParameter
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormWrapper
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel

/**
 * **Remember Coordinates Radius Dialog**
 *
 * @param E Preference type
 * @param radius Radius extractor from the preference
 * @param location Coordinates extractor from the preference
 * @param onSet Radius and coordinates setter function
 * @param model NMEA view model (from Hilt)
 * @return Remembered preference state
 */
@Composable
fun <E> ScreenContext.rememberCoordinatesRadiusDialog(
    radius: (E) -> Double,
    location: (E) -> LatLng,
    onSet: (E, Double, LatLng) -> Unit,
    model: NmeaViewModel = hiltViewModel()
) = rememberConditionWithParameter<E> {
    // Collected as state so the dialog recomposes when new positions arrive; while it is null, the
    // take-over button is disabled and shows the unknown-name text instead of a position.
    val lastLocation: LatLng? = model.locationUpdates().collectAsState().value
    // The holder must contain a preference while this content runs, because every it.value!!
    // throws on null. onSet reads it.value before clearing it to null; in the other order the
    // assertion would fail.
    CoordinatesRadiusDialog(
        context = this@rememberCoordinatesRadiusDialog,
        radius = radius(it.value!!),
        location = location(it.value!!),
        lastLocation = lastLocation,
        indicators = {
            com.fenletix.android.ui.compose.icons.Monitoring(
                com.fenletix.android.ui.compose.icons.MonitoringStatus.MANUAL
            )
        },
        onDismiss = { it.value = null },
        onSet = { radius, location ->
            onSet(it.value!!, radius, location)
            it.value = null
        })
}

/**
 * **Coordinates Radius Dialog**
 *
 * @param radius Initial radius
 * @param location Initial position coordinates
 * @param onSet Action when the set button is pressed
 */
@Composable
internal fun CoordinatesRadiusDialog(
    context: ScreenContext,
    radius: Double,
    location: LatLng,
    lastLocation: LatLng?,
    indicators: (@Composable () -> Unit)?,
    onDismiss: () -> Unit,
    onSet: (radius: Double, location: LatLng) -> Unit
) {
    val androidContext = LocalContext.current
    // These states are remembered without keys, so radius and location are read only at first
    // composition. Later changes to the arguments do not reset values the user is editing.
    val radiusState = remember { mutableDoubleStateOf(radius) }
    val locationState = remember { mutableStateOf(location) }
    // Seeds validity from the initial radius only, so OK starts enabled for 10.0 and disabled for
    // 0.0. After that, the form's onValid callback overwrites this value.
    val isValidState = remember { mutableStateOf(isValid(radiusState.doubleValue)) }

    // The indicators argument controls both the icon in the header and the GPS take-over button
    // among the dismiss actions. Passing null removes both.
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSet(radiusState.doubleValue, locationState.value) }, enabled = isValidState.value) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel)) }
            if (indicators != null) {
                // Takes over the last known GPS location
                TextButton(
                    onClick = { lastLocation?.also { locationState.value = it } },
                    enabled = lastLocation != null
                ) { Text(text = lastLocation?.toString() ?: androidContext.getString(android.R.string.unknownName)) }
            }
        },
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The empty content description leaves this icon out of accessibility
                    // announcements, since the title text beside it carries the meaning.
                    Icon(Icons.Default.AddLocationAlt, "")
                    Text(
                        text = stringResource(com.fenletix.logbook.feature.nmea.R.string.dialog_coordinates_title),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.headlineSmall
                    )
                    indicators?.also { indicators -> Box(modifier = Modifier.align(Alignment.CenterVertically)) { indicators() } }
                }
                // onValid writes the form's verdict into isValidState, which enables or disables
                // the OK button. The OK button then reads radiusState and locationState directly
                // when pressed.
                context.FormWrapper(
                    title = FormContent.Title.Prefix,
                    onValid = { isValidState.value = it }
                ) { form ->
                    with(form) {
                        // Both inputs receive the remembered state holders, so their values are
                        // what onSet receives. The radius input is shown without its own
                        // indicator, since the header already shows one.
                        RadiusInput(radiusState, withIndicator = false)
                        CoordinatesInput(locationState)
                    }
                }
            }
        }
    )
}

/**
 * Accepts only a strictly positive radius: null, 0.0 and negative values all give false.
 */
private fun isValid(radius: Double?) = radius != null && radius > 0.0

/**
 * Without a fix, the take-over button is disabled and labelled with the unknown-name string.
 */
@Preview
@Composable
fun CoordinatesRadiusDialogPreviewWithoutGpsFix() {
    MaterialTheme {
        CoordinatesRadiusDialog(
            context = previewScreenContext(),
            radius = 10.0,
            location = LatLng(55.976, 14.3341),
            lastLocation = null,
            indicators = {
                com.fenletix.android.ui.compose.icons.Monitoring(
                    com.fenletix.android.ui.compose.icons.MonitoringStatus.MANUAL
                )
            },
            onDismiss = { },
            onSet = { _: Double, _: LatLng -> })
    }
}

/**
 * The fix equals the initial location, so the enabled take-over button shows that LatLng's text
 * and pressing it changes nothing.
 */
@Preview
@Composable
fun CoordinatesRadiusDialogPreviewWithGpsFix() {
    MaterialTheme {
        CoordinatesRadiusDialog(
            context = previewScreenContext(),
            radius = 10.0,
            location = LatLng(55.976, 14.3341),
            lastLocation = LatLng(55.976, 14.3341),
            indicators = {
                com.fenletix.android.ui.compose.icons.Monitoring(
                    com.fenletix.android.ui.compose.icons.MonitoringStatus.MANUAL
                )
            },
            onDismiss = { },
            onSet = { _: Double, _: LatLng -> })
    }
}

/**
 * A null indicators argument hides both the header icon and the take-over button, even though a
 * fix is available.
 */
@Preview
@Composable
fun CoordinatesRadiusDialogPreviewWithoutIndicator() {
    MaterialTheme {
        CoordinatesRadiusDialog(
            context = previewScreenContext(),
            radius = 10.0,
            location = LatLng(55.976, 14.3341),
            lastLocation = LatLng(55.976, 14.3341),
            indicators = null,
            onDismiss = { },
            onSet = { _: Double, _: LatLng -> })
    }
}
