/*
 * Wraps a trip in an entity column form: invoking it with the relation choosers renders
 * EntityColumnForm for the trip, passes the duplicate flag and save and delete callbacks through,
 * and nests the caller's content inside a TripFormRelationContent.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable

import com.fenletix.android.ui.entity.EntityColumnForm
import com.fenletix.android.ui.entity.RelationFormContent
import com.fenletix.logbook.feature.trips.realm.Trip

class TripFormEntityContent(
	private val entity: Trip,
	private val isDuplicate: Boolean,
	private val onSave: () -> Unit,
	private val onDelete: () -> Unit,
	private val content: @Composable RelationFormContent.() -> Unit
) {
	@Composable
	operator fun invoke(relationChoosers: RelationFormContent) {
		relationChoosers.EntityColumnForm(
			entity = entity,
			isDuplicate = isDuplicate,
			onSave = onSave,
			onDelete = onDelete,
			content = { TripFormRelationContent(content, relationChoosers)(this) }
		)
	}
}
