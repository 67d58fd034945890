/*
 * Composable form fields for a trip: read-only latitude and longitude displays, and a
 * compass-heading entry field. The latitude and longitude fields share one private column layout
 * that shows a label above a text field holding the formatted coordinate. The heading field has
 * two overloads. The property overload forwards to the raw-value overload and writes each change
 * back to a Kotlin mutable property. The raw-value overload keeps its own saveable state, which it
 * updates from typing and from a button that copies the live compass reading.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.sensors.data.formatLatitude
import com.fenletix.android.sensors.data.formatLongitude
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.logbook.feature.trips.R
import kotlin.reflect.KMutableProperty0

/**
 * Formatting uses the current context, so the displayed latitude follows that context's resources
 * and settings.
 */
@Composable
fun LatitudeFormField(d: Double?) {
    LocationPartFormField(
        labelRes = R.string.latitude,
        name = "latitude",
        value = d.formatLatitude(LocalContext.current),
    )
}

@Composable
fun LongitudeFormField(d: Double?) {
    LocationPartFormField(
        labelRes = R.string.longitude,
        name = "longitude",
        value = d.formatLongitude(LocalContext.current)
    )
}

/**
 * The name is used only for the test tag, for example "latitude" yields "FIELD_latitude".
 */
@Composable
private fun LocationPartFormField(labelRes: Int, name: String, value: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(labelRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
        // Edits are discarded and validation always returns no error, so the shown text always
        // comes from the value argument.
        ValidatedTextField(
            value = value,
            onValueChange = { },
            onValidate = { null },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .testTag(tag = "FIELD_$name"),
        )
    }
}

/**
 * The field name is taken from the property. The property is set before the optional callback
 * runs, so the callback already sees the new value.
 */
@Composable
fun FormContent.CompassFormField(
    @StringRes label: Int? = null,
    property: KMutableProperty0<Double?>,
    compassValue: Double?,
    externalValue: Double? = null,
    onValueChanged: ((Double?) -> Unit)? = null,
) =
    CompassFormField(
        label = label,
        name = property.name,
        rawValue = property.get(),
        compassValue = compassValue,
        externalValue = externalValue,
        onValueChanged = {
            property.set(it)
            onValueChanged?.invoke(it)
        },
    )

/**
 * A null name still produces a tag, because the Kotlin string template renders it as
 * "COMPASS_FIELD_null".
 */
@Composable
fun FormContent.CompassFormField(
    @StringRes label: Int? = null,
    name: String? = null,
    rawValue: Double?,
    compassValue: Double?,
    externalValue: Double? = null,
    onValueChanged: (Double?) -> Unit,
) {
    // The initial value comes from rawValue only on first composition. After that, this saved
    // state, not rawValue, drives the display and survives configuration changes.
    var currentValue by rememberSaveable { mutableStateOf(rawValue) }

    Row(
        modifier = Modifier
            .testTag("COMPASS_FIELD_$name")
            .fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // The number field works in whole degrees, so values are truncated for display: a
            // stored 271.8 is shown as 271. Typed input is stored back as a whole-number double,
            // for example 90 becomes 90.0.
            OptionalNumberFormField(
                label = label,
                name = name,
                value = currentValue?.toInt(),
                externalValue = externalValue?.toInt(),
                hint = R.string.degree,
                onValueChange = {
                    currentValue = it?.toDouble()
                    onValueChanged(it?.toDouble())
                },
            )
        }
        // Takes over the current compass reading
        if (compassValue != null) {
            // The full compass reading, fractional part included, is stored and reported, even
            // though the field then shows it truncated.
            TextButton(
                onClick = {
                    currentValue = compassValue
                    onValueChanged(compassValue)
                },
                modifier = Modifier.testTag("COMPASS_BUTTON"),
            ) {
                Icon(imageVector = Icons.Default.LocationOn, contentDescription = null)
            }
        }
    }
}

@Preview
@Composable
private fun CompassFormFieldPreview() {
    MaterialTheme {
    }
}
