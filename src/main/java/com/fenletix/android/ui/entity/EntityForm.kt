/*
 * Builds entity edit forms in either a column or a box layout. The ScreenContext overloads wrap
 * the form in FormWrapper with the title placed above, hand the edit and delete callbacks to the
 * wrapper, and then call the FormContent overload of the same name inside it. That overload treats
 * the entity as new when its id is null and passes this flag, along with the duplicate, deletable,
 * save and delete arguments, to ColumnForm or BoxForm.
 */
package com.fenletix.android.ui.entity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.compose.forms.BoxForm
import com.fenletix.android.ui.compose.forms.ColumnForm
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormWrapper
import com.fenletix.android.ui.compose.main.ScreenContext

@Composable
fun <E : Entity> ScreenContext.EntityColumnForm(
	entity: E,
	isDuplicate: Boolean = false,
	isDeletable: Boolean = true,
	onEditChange: ((Boolean) -> Unit)? = null,
	onDeleteChange: ((Boolean) -> Unit)? = null,
	onSave: () -> Unit,
	onDelete: () -> Unit,
	content: @Composable FormContent.() -> Unit
): Unit = FormWrapper(
	this,
	FormContent.Title.Above,
	onEditChange,
	onDeleteChange
) {
	// This call takes the FormContent overload because its argument list leaves out onEditChange
	// and onDeleteChange, which stay with the wrapper.
	EntityColumnForm(entity, isDuplicate, isDeletable, onSave, onDelete, content)
}

@Composable
fun <E : Entity> FormContent.EntityColumnForm(
	entity: E,
	isDuplicate: Boolean = false,
	isDeletable: Boolean = true,
	onSave: () -> Unit,
	onDelete: () -> Unit,
	content: @Composable FormContent.() -> Unit
) {
	// The state is keyed on entity, so a different entity instance gets a fresh derived state. For
	// example, an unsaved entity whose id is null gives isNew true.
	val isNew = remember(entity) { derivedStateOf { entity.id == null } }
	ColumnForm(isNew.value, isDuplicate, isDeletable, onSave, onDelete, content)
}

@Composable
fun <E : Entity> ScreenContext.EntityBoxForm(
	entity: E,
	isDuplicate: Boolean = false,
	isDeletable: Boolean = true,
	onEditChange: ((Boolean) -> Unit)? = null,
	onDeleteChange: ((Boolean) -> Unit)? = null,
	onSave: () -> Unit,
	onDelete: () -> Unit,
	content: @Composable FormContent.() -> Unit
): Unit = FormWrapper(
	this,
	FormContent.Title.Above,
	onEditChange,
	onDeleteChange
) {
	EntityBoxForm(entity, isDuplicate, isDeletable, onSave, onDelete, content)
}

@Composable
fun <E : Entity> FormContent.EntityBoxForm(
	entity: E,
	isDuplicate: Boolean = false,
	isDeletable: Boolean = true,
	onSave: () -> Unit,
	onDelete: () -> Unit,
	content: @Composable FormContent.() -> Unit
) {
	// This is the same new-entity check as in the column variant, but it feeds BoxForm instead.
	val isNew = remember(entity) { derivedStateOf { entity.id == null } }
	BoxForm(isNew.value, isDuplicate, isDeletable, onSave, onDelete, content)
}
