/*
 * Adapts a relation-form content lambda to a call that takes a FormContent: invoke ignores the
 * given form and runs the lambda on the stored relation choosers.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable

import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.entity.RelationFormContent

class TripFormRelationContent(
	private val content: @Composable RelationFormContent.() -> Unit,
	private val relationChoosers: RelationFormContent
) {
	@Composable
	operator fun invoke(form: FormContent) {
		content(relationChoosers)
	}
}
