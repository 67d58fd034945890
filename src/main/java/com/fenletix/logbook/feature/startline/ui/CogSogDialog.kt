package com.fenletix.logbook.feature.startline.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NorthEast
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.NumberFormField
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.logbook.feature.startline.R

/**
 * Remembers the visibility of the dialog to set the course over ground (COG) and speed over ground (SOG).
 *
 * @param initialCog the initial course over ground
 * @param initialSog the initial speed over ground
 * @param onSet callback when the values are set, providing the new COG and SOG
 */
@Composable
fun ScreenContext.rememberCogSogDialog(
    initialCog: Int,
    initialSog: Double,
    onSet: (cog: Int, sog: Double) -> Unit
): MutableState<Boolean> =
    rememberCondition { visible ->
        val onDismiss: () -> Unit = remember(visible) {
            { visible.value = false }
        }
        // Keyed on onSet and visible so a new callback from the caller is picked up instead of a
        // stale captured one.
        val newOnSet: (cog: Int, sog: Double) -> Unit = remember(onSet, visible) {
            { cog, sog ->
                onSet(cog, sog)
                // Hides the dialog only after onSet has run, so the caller sees the values before
                // it closes.
                visible.value = false
            }
        }
        // The dialog is only composed while visible is true, so its remembered state starts fresh
        // from the initial values each time it opens.
        CogSogDialog(
            initialCog = initialCog,
            initialSog = initialSog,
            onDismiss = onDismiss,
            onSet = newOnSet
        )
    }

/**
 * Dialog to set the course over ground (COG) and speed over ground (SOG).
 *
 * @param initialCog the initial course over ground
 * @param initialSog the initial speed over ground
 * @param onDismiss callback when the dialog is dismissed
 * @param onSet callback when the values are set, providing the new COG and SOG
 */
@Composable
private fun ScreenContext.CogSogDialog(
    initialCog: Int,
    initialSog: Double,
    onDismiss: () -> Unit,
    onSet: (cog: Int, sog: Double) -> Unit
) {
    // The initial values are read only on first composition; later changes to initialCog or
    // initialSog do not reset the field.
    val cog: MutableIntState = remember { mutableIntStateOf(initialCog) }
    val sog: MutableDoubleState = remember { mutableDoubleStateOf(initialSog) }
    // Starts valid so Set is enabled before the form validator has reported anything.
    val valid: MutableState<Boolean> = remember { mutableStateOf(true) }
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onSet(cog.intValue, sog.doubleValue) },
                enabled = valid.value
            ) { Text(text = stringResource(R.string.p_btn_set), color = MaterialTheme.colorScheme.secondary) }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) { Text(text = stringResource(R.string.p_btn_cancel), color = MaterialTheme.colorScheme.primary) }
        },
        icon = { Icon(imageVector = Icons.Filled.NorthEast, contentDescription = stringResource(R.string.btn_cog_sog)) },
        text = {
            PlainColumnForm(
                title = FormContent.Title.Prefix,
                onValid = { valid.value = it }
            ) {
                // it.toInt() truncates any fractional input, so 45.9 becomes 45.
                NumberFormField(
                    value = cog.intValue,
                    onValueChange = { cog.intValue = it.toInt() }
                )
                // The speed keeps its fraction, unlike the course field above.
                NumberFormField(
                    value = sog.doubleValue,
                    onValueChange = { sog.doubleValue = it.toDouble() }
                )
            }
        }
    )
}

/**
 * The preview body is empty, so it renders the theme alone without the dialog.
 */
@PreviewLightDark
@Composable
fun CogSogDialogPreview() {
    MaterialTheme {
    }
}
