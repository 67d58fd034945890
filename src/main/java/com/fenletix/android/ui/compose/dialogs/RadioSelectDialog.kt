/*
 * Shows a single-choice dialog of labeled radio rows, where tapping an enabled row reports its
 * index at once instead of waiting for a confirm step. The two rememberRadioSelectDialog helpers
 * wrap the dialog in rememberCondition and set the condition to false on dismiss or after a
 * selection. The resource-based variants turn a string array into a list and pass it to the
 * list-based RadioSelectDialog, which does all the drawing. The chosen index is kept inside the
 * dialog's text content and starts at initialValue. Indexes in disabledIndexes are drawn disabled
 * and ignore taps on both the radio and its label.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.annotation.ArrayRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.rememberCondition

/**
 * Calls the caller's onSelect first and only then sets the condition to false, so the callback
 * runs before the condition changes.
 */
@Composable
fun rememberRadioSelectDialog(
    icon: ImageVector? = null,
    title: String? = null,
    initialValue: Int,
    options: List<String>,
    disabledIndexes: Set<Int> = emptySet(),
    onSelect: (Int) -> Unit
) = rememberCondition { condition ->
    RadioSelectDialog(
        icon = icon,
        title = title,
        initialValue = initialValue,
        options = options,
        disabledIndexes = disabledIndexes,
        onDismiss = { condition.value = false },
        onSelect = {
            onSelect(it)
            condition.value = false
        }
    )
}

/**
 * Works the same as the list variant, except the options come from a string-array resource given
 * by optionsResId.
 */
@Composable
fun rememberRadioSelectDialog(
    icon: ImageVector? = null,
    title: String? = null,
    initialValue: Int,
    @ArrayRes optionsResId: Int,
    disabledIndexes: Set<Int> = emptySet(),
    onSelect: (Int) -> Unit
) = rememberCondition { condition ->
    RadioSelectDialog(
        icon = icon,
        title = title,
        initialValue = initialValue,
        optionsResId = optionsResId,
        disabledIndexes = disabledIndexes,
        onDismiss = { condition.value = false },
        onSelect = {
            onSelect(it)
            condition.value = false
        }
    )
}

/**
 * Reads the string array with stringArrayResource, keeping resource order, so each reported index
 * matches its position in the array.
 */
@Composable
private fun RadioSelectDialog(
    icon: ImageVector? = null,
    title: String? = null,
    initialValue: Int,
    @ArrayRes optionsResId: Int,
    disabledIndexes: Set<Int> = emptySet(),
    onDismiss: () -> Unit = {},
    onSelect: (Int) -> Unit

) = RadioSelectDialog(
    icon = icon,
    title = title,
    initialValue = initialValue,
    options = stringArrayResource(optionsResId).toList(),
    disabledIndexes = disabledIndexes,
    onDismiss = onDismiss,
    onSelect = onSelect
)

/**
 * Entry point used by both remember helpers. It can also be called directly, in which case the
 * caller handles dismissal through onDismiss.
 */
@Composable
fun RadioSelectDialog(
    icon: ImageVector? = null,
    title: String? = null,
    initialValue: Int,
    options: List<String>,
    disabledIndexes: Set<Int> = emptySet(),
    onDismiss: () -> Unit = {},
    onSelect: (Int) -> Unit
) {
    // The confirm slot is left empty, so tapping an option is the only way a value is reported.
    BackgroundAlertDialog(onDismissRequest = onDismiss, confirmButton = {
    }, modifier = Modifier.testTag("RADIO_SELECT_DIALOG"), dismissButton = {
        TextButton(onClick = { onDismiss() }) {
            // The dismiss label is uppercased at runtime, so the string resource may use any case.
            Text(text = stringResource(R.string.dismiss).uppercase())
        }
    }, icon = {
        if (icon != null) Icon(imageVector = icon, contentDescription = null)
    }, title = {
        if (title != null) Text(text = title)
    }, text = {
        Column {
            // remember has no key here, so a new initialValue is ignored while this content stays
            // in composition. An out-of-range value such as -1 leaves every row unselected.
            val state = remember { mutableIntStateOf(initialValue) }
            options.forEachIndexed { index, option ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With initialValue 1, only the second row starts selected.
                    val selected = state.intValue == index
                    val enabled = index !in disabledIndexes
                    // enabled greys the button out, and onClick repeats the disabledIndexes check
                    // before changing the selection.
                    RadioButton(
                        selected = selected,
                        onClick = {
                            if (index !in disabledIndexes) {
                                // The state is updated before onSelect runs, so the new index is
                                // already stored when the callback fires.
                                state.intValue = index
                                onSelect(state.intValue)
                            }
                        },
                        modifier = Modifier.testTag("OPTION_RADIO_$index"),
                        enabled = enabled
                    )
                    Text(
                        text = option,
                        modifier = Modifier
                            .testTag("OPTION_TEXT_$index")
                            .padding(start = 2.dp, top = 4.dp, end = 2.dp, bottom = 0.dp)
                            .let {
                                // Disabled rows get no clickable modifier, so their label is
                                // plain, inert text.
                                if (index !in disabledIndexes) {
                                    it.clickable {
                                        state.intValue = index
                                        onSelect(state.intValue)
                                    }
                                } else it
                            },
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    })
}

@Preview("RadioSelectDialog")
@Composable
fun RadioSelectDialogPreview() {
    MaterialTheme {
        // The trailing lambda is onSelect and does nothing, and onDismiss keeps its default no-op.
        RadioSelectDialog(
            icon = Icons.Default.Info,
            title = "Title",
            initialValue = 1,
            options = listOf("Option 1", "Option 2", "Option 3")
        ) {}
    }
}
