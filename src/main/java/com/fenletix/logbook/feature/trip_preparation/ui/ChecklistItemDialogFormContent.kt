/*
 * Lays out the fields of the checklist item dialog as an extension of ColumnFormContent. Each
 * field gets a property reference to the given item instead of a plain value, and the isNew flag
 * decides whether only the name or all three fields appear.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable

import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.logbook.feature.trip_preparation.R
import com.fenletix.logbook.feature.trip_preparation.model.CheckListItem

@Composable
internal fun ColumnFormContent.ChecklistItemDialogFormContent(item: CheckListItem, isNew: Boolean) {
    // Name is the only field given the REQUIRED validation, so a new item needs nothing else.
    NameFormField(
        label = R.string.name,
        property = item::name,
        validation = Validations.REQUIRED,
    )
    // Pieces and comment are only shown for existing items
    if (!isNew) {
        OptionalNumberFormField(
            label = R.string.pieces,
            property = item::pieces,
        )
        MultiLineTextFormField(
            label = R.string.comment,
            property = item::comment,
        )
    }
}
