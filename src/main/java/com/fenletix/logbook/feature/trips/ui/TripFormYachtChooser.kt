/*
 * Shows a yacht list with a fresh placeholder yacht preselected. Choosing that placeholder reports
 * the initial value if it is a Yacht, or null otherwise, and any other choice is reported
 * unchanged.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trips.realm.Yacht

class TripFormYachtChooser(
	private val formWrapper: FormContent
) {
	@Composable
	operator fun invoke(name: String?, initial: Any?, onSelect: (Yacht?) -> Unit) {
		// Placeholder entry; choosing it keeps the initial selection
		val yacht = Yacht()
		formWrapper.YachtList(
			title = name,
			onSelect = remember(onSelect, yacht, initial) {
				{ onSelect(if (it == yacht) initial as? Yacht else it) }
			},
			selected = yacht,
		)
	}
}
