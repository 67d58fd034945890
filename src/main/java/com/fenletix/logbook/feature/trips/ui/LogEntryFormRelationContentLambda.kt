/*
 * Adapts a relation content composable to the (FormContent) -> Unit shape; the FormContent passed
 * in is ignored and the stored relation is rendered instead.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.entity.RelationFormContent

internal class LogEntryFormRelationContentLambda(
	    private val content: @Composable (RelationFormContent) -> Unit,
	    private val relation: RelationFormContent,
	) : @Composable (FormContent) -> Unit {
	@Composable
	override fun invoke(formContent: FormContent) {
		content(relation)
	}
}
