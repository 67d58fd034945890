/*
 * Builds editable form screens with a form menu and a save button that shows only when saving is
 * allowed. The ScreenContext variant passes the title and the change and validity callbacks to
 * FormWrapper, then builds the column form inside it. The column and box variants use the same
 * save condition. The box variant's save button also leaves the screen.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenletix.android.ui.compose.FabWrapper
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import kotlinx.coroutines.launch

@Composable
fun ScreenContext.ColumnForm(
    isNew: Boolean,
    isDuplicate: Boolean = false,
    isDeletable: Boolean = true,
    title: FormContent.Title = FormContent.Title.Above,
    onChanged: ((Boolean) -> Unit)? = null,
    onValid: ((Boolean) -> Unit)? = null,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    content: @Composable ColumnFormContent.() -> Unit,
): Unit = FormWrapper(
    context = this,
    title = title,
    onChanged = onChanged,
    onValid = onValid,
) {
    ColumnForm(
        isNew = isNew,
        isDuplicate = isDuplicate,
        isDeletable = isDeletable,
        onSave = onSave,
        onDelete = onDelete,
        content = content,
    )
}

@Composable
fun FormContent.ColumnForm(
    isNew: Boolean,
    isDuplicate: Boolean = false,
    isDeletable: Boolean = true,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    content: @Composable ColumnFormContent.() -> Unit,
) {
    // The save button shows only for a new or changed form that is valid and not a duplicate. For
    // example, an unchanged existing valid form stays hidden, and a changed valid duplicate stays
    // hidden too.
    val state by remember(isChanged.value, isDuplicate, isValid.value) {
        derivedStateOf { (isNew || isChanged.value) && isValid.value && !isDuplicate }
    }

    FormMenu(
        isNew = isNew,
        canDelete = isDeletable,
        onSave = onSave,
        onDelete = onDelete
    )
    FabWrapper(
        properties = FabProperties.Save,
        showFab = state,
        onClick = remember(onSave) { { _: FabProperties -> onSave() } }
    ) {
        PlainColumnForm(
            content = content
        )
    }
}

@Composable
fun FormContent.BoxForm(
    isNew: Boolean,
    isDuplicate: Boolean = false,
    isDeletable: Boolean = true,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    content: @Composable BoxFormContent.() -> Unit,
) {
    // The scope follows this composable's composition, and the save click launches onSave in it.
    val coroutineScope = rememberCoroutineScope()
    val state by remember(isChanged.value, isDuplicate, isValid.value) {
        derivedStateOf { (isNew || isChanged.value) && isValid.value && !isDuplicate }
    }

    FormMenu(
        isNew = isNew,
        canDelete = isDeletable,
        onSave = onSave,
        onDelete = onDelete
    )

    FabWrapper(
        properties = FabProperties.Save,
        showFab = state,
        onClick = remember(coroutineScope, this, onSave) {
            { _: FabProperties ->
                // Save in the background and leave the form right away
                coroutineScope.launch { onSave() }
                // This runs as soon as the launch is queued, without waiting for onSave to finish.
                navController.popBackStack()
            }
        }) {
        PlainBoxForm(
            content = content
        )
    }
}
