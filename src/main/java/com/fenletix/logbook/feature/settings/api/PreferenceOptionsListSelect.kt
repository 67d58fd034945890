/*
 * Stores the option found at a fixed index of a list into a preference when invoked as a suspend
 * call.
 */
package com.fenletix.logbook.feature.settings.api

import android.content.Context

import com.fenletix.android.preferences.Preferences

import kotlinx.coroutines.CoroutineScope

class PreferenceOptionsListSelect(
	private val preference: Preferences<Any>,
	private val context: Context,
	private val options: List<Any>,
	private val index: Int
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		// Throws IndexOutOfBoundsException if index lies outside options.
		preference.set(context, options[index])
	}
}
