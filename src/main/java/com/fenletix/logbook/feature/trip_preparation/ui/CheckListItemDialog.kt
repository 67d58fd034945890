/*
 * Shows a Material alert dialog for editing one checklist item's name, piece count and comment.
 * The form fields get references to the item's own properties, not copies of their values. The
 * form reports its validity through a callback into local Compose state, and that state controls
 * whether Save is enabled. Two previews in separate "create" and "edit" groups follow.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.forms.TextFormField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trip_preparation.R
import com.fenletix.logbook.feature.trip_preparation.model.CheckListItem

@Composable
fun ScreenContext.ChecklistItemDialog(
    item: CheckListItem,
    isNew: Boolean,
    onDismiss: () -> Unit,
    onSave: () -> Unit
) {
    // Starts false, so Save stays disabled until the form first reports valid. remember keeps the
    // value across recompositions only while the dialog stays in composition.
    var isValid by remember { mutableStateOf(false) }

    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSave() }, enabled = isValid) {
                Text(text = stringResource(id = R.string.task_edit_save_button))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = R.string.general_cancel_button))
            }
        },
        icon = { Icon(imageVector = Icons.Default.Check, contentDescription = null) },
        title = { Text(text = stringResource(id = R.string.task_edit_title)) },
        text = {
            PlainColumnForm(
                title = FormContent.Title.Label,
                onValid = { isValid = it },
                content = {
                    TextFormField(label = R.string.name, property = item::name)
                    OptionalNumberFormField(label = R.string.pieces, property = item::pieces)
                    TextFormField(label = R.string.comment, property = item::comment)
                }
            )
        }
    )
}

@Composable
@Preview(
    group = "create",
    showBackground = true,
    device = "spec:width=1080px,height=1920px,dpi=440",
    showSystemUi = false
)
private fun ChecklistItemDialogNewPreview() {
    MaterialTheme {

    }
}

@Composable
@Preview(
    group = "edit",
    showBackground = true,
    device = "spec:width=1080px,height=1920px,dpi=440",
    showSystemUi = false
)
fun ChecklistItemDialogEditPreview() {
    MaterialTheme {

    }
}
