/*
 * Renders a light selector for a log entry as four toggle-style buttons in two rows: off, anchor,
 * navigation, and navigation plus engine. The current selection lives in a saveable string state
 * seeded from the entry's raw lights string, and a second saveable state keeps that starting
 * value. Each click goes through setLights, which rewrites the string, writes it back onto the
 * entry and tells the FormContent whether the "lights" field differs from where it started.
 * LightButton only draws one option and highlights it from a boolean worked out per option.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormRow
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.LightCombination
import com.fenletix.logbook.feature.trips.enums.toLights
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.lights

@Composable
fun FormContent.LogEntryFormLights(entity: LogEntry) {
    // Kept separately so later clicks can be compared against the value the entry had when the
    // form first opened, including after recreation.
    val initialLights = rememberSaveable { mutableStateOf(entity._lights) }
    val lights = rememberSaveable { mutableStateOf(initialLights.value) }
    // Each flag is keyed on the current string, so it is recomputed whenever a click changes it;
    // null and the empty string both count as off.
    val isOff = remember(lights.value) {
        derivedStateOf { lights.value.isNullOrEmpty() }
    }.value
    // Anchor and navigation are matched by exact equality, so a string holding navigation plus
    // engine highlights only the combined button, not the navigation one.
    val isAnchorOn = remember(lights.value) {
        derivedStateOf { lights.value == Light.ANCHOR.key }
    }.value
    val isNavigationOn = remember(lights.value) {
        derivedStateOf { lights.value == Light.NAVIGATION.key }
    }.value
    // Matched by substring containment of each key, so the order in which the keys were joined
    // does not matter here.
    val isNavigationAndEngineOn = remember(lights.value) {
        derivedStateOf { listOf(Light.NAVIGATION, Light.ENGINE).all { lights.value?.contains(it.key) == true } }
    }.value
    Text(
        text = stringResource(R.string.lights),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    )
    FormRow(
        {
            LightButton(
                imageId = R.drawable.ic_lights_off,
                textId = R.string.turn_off,
                isSelected = isOff,
                modifier = Modifier.testTag("BUTTON_lightCombination_${LightCombination.OFF}")
            ) {
                // No lights are passed, so setLights stores an empty string, which the off flag
                // reads as selected.
                this@LogEntryFormLights.setLights(entity, lights, initialLights)
            }
        },
        {
            LightButton(
                imageId = R.drawable.ic_lights_anchor,
                textId = R.string.lights_anchor,
                isSelected = isAnchorOn,
                modifier = Modifier.testTag("BUTTON_lightCombination_${LightCombination.ANCHOR}")
            ) {
                this@LogEntryFormLights.setLights(entity, lights, initialLights, Light.ANCHOR)
            }
        }
    )
    FormRow(
        {
            LightButton(
                imageId = R.drawable.ic_lights_navigation,
                textId = R.string.light_navigation,
                isSelected = isNavigationOn,
                modifier = Modifier.testTag("BUTTON_lightCombination_${LightCombination.NAVIGATION}")
            ) {
                this@LogEntryFormLights.setLights(entity, lights, initialLights, Light.NAVIGATION)
            }
        },
        {
            LightButton(
                imageId = R.drawable.ic_lights_navigation_engine,
                textId = R.string.lights_navigation_engine,
                isSelected = isNavigationAndEngineOn,
                modifier = Modifier.testTag("BUTTON_lightCombination_${LightCombination.NAVIGATION_ENGINE}")
            ) {
                this@LogEntryFormLights.setLights(entity, lights, initialLights, Light.NAVIGATION, Light.ENGINE)
            }
        },
    )
}

private fun FormContent.setLights(
    entry: LogEntry,
    lights: MutableState<String?>,
    initial: MutableState<String?>,
    vararg selected: Light
) {
    // Keys are sorted before joining with no separator, so the same combination always produces
    // the same string whatever order the vararg lists them in.
    lights.value = selected.sortedBy { it.key }.joinToString("") { it.key }
    entry._lights = lights.value
    // The starting string is parsed back into lights, and a null start becomes an empty list.
    val newValue = initial.value?.toLights() ?: emptyList()
    // Comparison is by size plus containment both ways, which treats the two lists as equal
    // regardless of order; for example, a start with one light against a selection of two differs
    // in size and is reported as changed.
    changedValue(
        "lights",
        newValue.size != entry.lights.size
            || !newValue.containsAll(entry.lights) || !entry.lights.containsAll(newValue)
    )
}

@Composable
private fun LightButton(
    @DrawableRes imageId: Int,
    @StringRes textId: Int,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier is chained after the fill and the highlight background, so its test
    // tag lands on the TextButton itself.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxSize()
            .then(if (isSelected) Modifier.background(MaterialTheme.colorScheme.secondaryContainer) else Modifier)
            .then(modifier)
    ) {
        // This tag lets UI tests read the selection state of each button.
        Row(
            modifier = Modifier.testTag(if (isSelected) "SELECTED" else "NOT_SELECTED"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label text doubles as the image's content description.
            Image(
                painter = painterResource(id = imageId),
                contentDescription = stringResource(id = textId)
            )
            Text(text = stringResource(id = textId), modifier = Modifier.fillMaxWidth())
        }
    }
}

@Preview
@Composable
private fun LogEntryFormLightsPreview() {
    MaterialTheme {
    }
}
