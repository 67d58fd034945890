/*
 * Builds an editing form whose fields are laid out in a lazy vertical grid, wrapped by
 * FormWrapper, which supplies the form's changed and valid state and reports them through
 * onChanged and onValid. Inside the wrapper, FormMenu offers save and delete. FabWrapper then
 * places a save button over the grid, and that state decides whether the button shows. The
 * caller's content lambda runs as the grid's item builder, so it adds grid items rather than
 * emitting composables directly.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.FabWrapper
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import kotlinx.coroutines.launch

/**
 * Runs as an extension on ScreenContext, and that receiver is handed to FormWrapper as its
 * context. The bottomAligned flag only sets the default for verticalArrangement: with true, items
 * that do not fill the height sit at the bottom of the grid. If verticalArrangement is passed
 * explicitly, bottomAligned has no effect. The columns parameter has no default, while isDeletable
 * defaults to true and is forwarded as the menu's canDelete. The content lambda is not composable
 * because it runs in the grid's item DSL.
 */
@Suppress("LongParameterList")
@Composable
fun ScreenContext.GridForm(isNew: Boolean,
                           isDuplicate: Boolean = false,
                           isDeletable: Boolean = true,
                           columns: GridCells,
                           bottomAligned: Boolean = false,
                           contentPadding: PaddingValues = PaddingValues(0.dp),
                           verticalArrangement: Arrangement.Vertical = if (bottomAligned) Arrangement.Bottom else Arrangement.Top,
                           horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
                           flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
                           onChanged: ((Boolean) -> Unit)? = null,
                           onValid: ((Boolean) -> Unit)? = null,
                           onSave: () -> Unit,
                           onDelete: () -> Unit,
                           content: GridFormContent.() -> Unit) {
    // The scope is remembered across recompositions and tied to this composition. A save launched
    // from the FAB is therefore cancelled if GridForm leaves the screen before onSave finishes.
    val coroutine = rememberCoroutineScope()
    // The save FAB is shown only when the form has changes and is valid. For an existing entry
    // marked as a duplicate it stays hidden even then, while a new entry ignores isDuplicate. On
    // click, onSave is launched; it leaves the screen itself, as after the form menu's save. The
    // grid content gets a GridFormContent that pairs the grid scope with the surrounding form
    // content.
    FormWrapper(context = this,
                title = FormContent.Title.Above,
                onChanged = onChanged,
                onValid = onValid,
                content = {
                    FormMenu(isNew = isNew,
                             canDelete = isDeletable,
                             onSave = onSave,
                             onDelete = onDelete)
                    FabWrapper(properties = FabProperties.Save,
                               showFab = isChanged.value &&
                                       isValid.value &&
                                       (isNew || !isDuplicate),
                               onClick = {
                                   coroutine.launch { onSave() }
                               },
                               content = {
                                   LazyVerticalGrid(columns = columns,
                                                    modifier = Modifier
                                                            .testTag(tag = "GRID_WRAPPER")
                                                            .padding(8.dp)
                                                            .fillMaxSize(),
                                                    contentPadding = contentPadding,
                                                    verticalArrangement = verticalArrangement,
                                                    horizontalArrangement = horizontalArrangement,
                                                    flingBehavior = flingBehavior,
                                                    content = {
                                                        content(GridFormContent(gridFormScope = this,
                                                                                content = this@FormWrapper))
                                                    })
                               })
                })
}
