/*
 * Renders percentage sliders that are bound to an integer property, as extensions on FormContent
 * so that each edit can be reported through changedValue. Each field keeps its starting value and
 * its current value in saveable state. It shows a label row ending in the current percentage, and
 * maps that integer onto the slider's default 0 to 1 float range. On every drag update the new
 * value is written to the property, passed to the caller's callback, and flagged as changed or
 * unchanged against the starting value.
 */
package com.fenletix.android.ui.compose.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.reflect.KMutableProperty0

@Composable
fun FormContent.SliderFormField(
    @StringRes label: Int,
    property: KMutableProperty0<Int>,
    steps: Int = 0,
    onValueChange: (Int) -> Unit = {}
) {
    // Resolves the string resource here so the String overload holds the only implementation.
    SliderFormField(
        label = stringResource(id = label),
        property = property,
        steps = steps,
        onValueChange = onValueChange
    )
}

@Composable
fun FormContent.SliderFormField(
    label: String,
    property: KMutableProperty0<Int>,
    steps: Int = 0,
    onValueChange: (Int) -> Unit = {}
) {
    // Value at first composition, used to detect whether the field was changed
    val initialValue by rememberSaveable { mutableIntStateOf(property.get()) }
    // Seeded from the property only once, so later outside writes to the property do not move the
    // slider, but the value survives recreation.
    var sliderValue by rememberSaveable { mutableIntStateOf(property.get()) }

    // Transparent surface that only supplies the theme's on-surface content colour to both texts.
    Surface(
        color = Color.Transparent,
        contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(label)
            // Shows the stored integer as is, so 42 is displayed as "42%".
            Text("$sliderValue%")
        }
    }
    // The float is truncated, not rounded, so a drag to 0.567 stores (56.7).toInt() = 56 and the
    // thumb is redrawn at 0.56. The property name serves as both the changed-field key and the
    // test tag.
    Slider(
        value = sliderValue.toFloat() / 100,
        onValueChange = {
            sliderValue = (it * 100).toInt()
            property.set(sliderValue)
            onValueChange(sliderValue)
            changedValue(property.name, sliderValue != initialValue)
        },
        modifier = Modifier
            .testTag("FIELD_${property.name}")
            .fillMaxWidth()
            .padding(top = 8.dp),
        steps = steps
    )
}

@Composable
fun FormContent.OptionalSliderFormField(
    @StringRes label: Int,
    property: KMutableProperty0<Int?>,
    steps: Int = 0,
    onValueChange: (Int) -> Unit = {}
) {
    // Value at first composition, used to detect whether the field was changed
    val initialValue by rememberSaveable { mutableIntStateOf(property.get() ?: 0) }
    // A null property is shown as 0% and counted as having started at 0 when judging whether the
    // field changed.
    var sliderValue by rememberSaveable { mutableIntStateOf(initialValue) }

    Surface(
        color = Color.Transparent,
        contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(stringResource(id = label))
            Text("$sliderValue%")
        }
    }
    // Uses the same mapping and callback order as the non-optional field, so from here the
    // property only ever receives non-null values.
    Slider(
        value = sliderValue.toFloat() / 100,
        onValueChange = {
            sliderValue = (it * 100).toInt()
            property.set(sliderValue)
            onValueChange(sliderValue)
            changedValue(property.name, sliderValue != initialValue)
        },
        modifier = Modifier
            .testTag("FIELD_${property.name}")
            .fillMaxWidth()
            .padding(top = 8.dp),
        steps = steps
    )
}


/**
 * Preview entry point that composes MaterialTheme around an empty content block.
 */
@Preview(showBackground = true)
@Composable
fun SliderFormFieldPreview() {
    MaterialTheme {
    }
}
