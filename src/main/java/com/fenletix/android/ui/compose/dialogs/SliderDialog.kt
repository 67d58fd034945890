/*
 * Shows a confirm dialog with a slider whose content composes only while the Boolean state
 * returned by rememberCondition is true. The integer overload converts its arguments to floats and
 * forwards to the float overload, which composes SliderDialog. SliderDialog keeps the slider
 * position in its own float state and shows the current value in the title. OK passes the value to
 * onSet and then clears the state, while Cancel or a dismiss request only clears it.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.rememberCondition
import kotlin.math.roundToInt

/**
 * Integer variant over the float dialog. With the default steps of -1, 0..100 gives 99 inner
 * steps, so the slider snaps to each of the 101 integers. Values reach transformer and onSet
 * rounded by roundToInt.
 */
@Composable
fun rememberSliderDialog(
    icon: ImageVector? = null,
    title: String = "%s",
    initial: Int,
    range: ClosedRange<Int> = 0..100,
    steps: Int = -1,
    transformer: (Int) -> Any = { value -> value },
    onSet: (Int) -> Unit
): MutableState<Boolean> = rememberSliderDialog(
    icon,
    title,
    initial.toFloat(),
    range.start.toFloat().rangeTo(range.endInclusive.toFloat()),
    // -1 means one step per integer value in the range
    if (steps == -1) range.endInclusive - range.start - 1 else steps,
    { value -> transformer(value.roundToInt()) },
    { value -> onSet(value.roundToInt()) }
)

/**
 * Float overload. With the default steps of 0 the slider moves continuously over 0f..1f, and the
 * title gets the raw float unless transformer formats it.
 */
@Composable
fun rememberSliderDialog(
    icon: ImageVector? = null,
    title: String = "%s",
    initial: Float,
    range: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    transformer: (Float) -> Any = { value -> value },
    onSet: (Float) -> Unit
): MutableState<Boolean> = rememberCondition { state ->
    if (state.value) {
        // Both callbacks set the state to false, so SliderDialog leaves composition and its
        // remembered value is dropped; the next opening starts again from initial.
        SliderDialog(
            icon = icon,
            title = title,
            value = initial,
            range = range,
            steps = steps,
            transformer = transformer,
            onDismiss = { state.value = false },
            onSet = { value ->
                onSet(value)
                state.value = false
            }
        )
    }
}

@Composable
private fun SliderDialog(
    icon: ImageVector? = null,
    title: String = "%s",
    value: Float,
    range: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    transformer: (Float) -> Any = { it },
    onDismiss: () -> Unit = {},
    onSet: (Float) -> Unit
) {
    // remember has no key, so a new value passed in while the dialog is open is ignored. Slider
    // moves stay local until OK hands them to onSet.
    val valueState = remember { mutableFloatStateOf(value) }
    // The title is a String.format pattern filled with transformer's result for the live value.
    // With "%s" and the integer overload at 42, it reads "42".
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSet(valueState.floatValue) }) {
                Text(stringResource(id = android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(id = android.R.string.cancel))
            }
        },
        icon = {
            if (icon != null) {
                Icon(imageVector = icon, contentDescription = null)
            }
        },
        title = {
            Text(text = String.format(title, transformer(valueState.floatValue)))
        },
        text = {
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // steps counts the snap points between the two ends. With 0..100 and 99 steps,
                // each of the 101 integers is a stop.
                Slider(
                    value = valueState.floatValue,
                    onValueChange = { valueState.floatValue = it },
                    modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    valueRange = range,
                    steps = steps
                )
            }
        }
    )
}

@Preview
@Composable
fun SliderDialogIntPreview() = MaterialTheme {
    // Passing an Int selects the integer overload, so this preview uses range 0..100 with one stop
    // per integer.
    rememberSliderDialog(title = "%s", initial = 5, onSet = {})
}

@Preview
@Composable
fun SliderDialogFloatPreview() = MaterialTheme {
    // Passing a Float selects the float overload, so this preview slides continuously over 0f..1f
    // starting at the midpoint.
    rememberSliderDialog(title = "%s", initial = 0.5f, onSet = {})
}
