/*
 * Holds a fixed log entry and its form callbacks so a relation chooser can render LogEntryForm by
 * supplying only a RelationFormContent.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.entity.RelationFormContent
import com.fenletix.logbook.feature.trips.realm.LogEntry

class LogEntryFormRelationChooserContent(
		private val entity: LogEntry,
		private val isDuplicate: Boolean,
		private val shouldUpdateSensors: Boolean,
		private val onSave: () -> Unit,
		private val onDelete: () -> Unit,
		private val onSetShouldUpdateSensors: (Boolean) -> Unit,
		private val indicator: @Composable () -> Unit,
		private val content: @Composable (RelationFormContent) -> Unit
) {

	@Composable
	operator fun invoke(relationFormContent: RelationFormContent) {
		// The entry, flags and callbacks are passed positionally, so their order must match
		// LogEntryForm's parameters.
		LogEntryForm(
				relationFormContent,
				entity,
				isDuplicate,
				shouldUpdateSensors,
				onSave,
				onDelete,
				onSetShouldUpdateSensors,
				indicator
		) {
			// The same RelationFormContent given to invoke reaches both LogEntryForm and this
			// inner content.
			content(relationFormContent)
		}
	}
}
