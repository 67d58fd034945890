/*
 * Shows a YachtList on the form content with a fresh placeholder yacht as the selection, and
 * reports the picked yacht through onSelect.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trips.realm.Yacht

internal class LogEntryFormYachtChooser(
	    private val formContent: FormContent,
	) : @Composable (String?, Any?, (Yacht?) -> Unit) -> Unit {
	@Composable
	override fun invoke(title: String?,original: Any?,onSelect: (Yacht?) -> Unit) {
		// Placeholder item; picking it passes the original selection back
		val emptyYacht = Yacht()
		// An original that is not a Yacht turns into null when the placeholder is picked.
		formContent.YachtList(
			title,
			onSelect = { yacht -> onSelect(if (yacht == emptyYacht) original as? Yacht else yacht) },
			selected = emptyYacht,
		)
	}
}
