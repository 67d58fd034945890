/*
 * Compose inputs for the anchor alarm form: a radius field and the coordinate fields, both writing
 * straight into state held by the caller. RadiusInput reports its validity to the form under the
 * key "radius", once on start and again on every edit. CoordinatesInput delegates to the shared
 * coordinates dialog content and stores each change it reports.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.NumberField
import com.fenletix.android.ui.compose.icons.Monitoring
import com.fenletix.android.ui.compose.icons.MonitoringStatus
import com.fenletix.logbook.feature.anchor_alarm.R
import com.fenletix.logbook.feature.nmea.ui.CoordinatesDialogContent

/**
 * Radius field of the form; only a radius above zero is valid. The indicator shows how the
 * position is obtained.
 */
@Composable
internal fun FormContent.RadiusInput(radius: MutableDoubleState, withIndicator: Boolean = true) {
    // The starting radius is reported once, so a form opened with no radius starts invalid.
    LaunchedEffect(Unit) { validValue("radius", radius.doubleValue > 0.0) }
    // Each edit goes to the state first and then to the form's validity. Typing 0 keeps the value
    // but marks the form invalid, while 25 makes it valid. onValidate applies the same rule to
    // show the error text on the field itself.
    NumberField(
        value = radius.doubleValue,
        onValueChange = {
            radius.doubleValue = it
            validValue("radius", it > 0.0)
        },
        modifier = Modifier.fillMaxWidth().testTag("FIELD_radius"),
        onValidate = { if (it > 0.0) null else R.string.error_invalid },
        readOnly = false,
        label = { Text(stringResource(R.string.radius)) },
        trailingIcon = if (withIndicator) ({ Monitoring(MonitoringStatus.MANUAL) }) else null
    )
}

/**
 * Coordinates fields of the form.
 */
@Composable
internal fun FormContent.CoordinatesInput(location: MutableState<LatLng>) {
    CoordinatesDialogContent(value = location.value, onChange = { location.value = it })
}
