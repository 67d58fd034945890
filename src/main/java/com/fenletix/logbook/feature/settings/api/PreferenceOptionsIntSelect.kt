/*
 * Writes one fixed integer into an integer preference when invoked as a suspend call.
 */
package com.fenletix.logbook.feature.settings.api

import android.content.Context

import com.fenletix.android.preferences.Preferences

import kotlinx.coroutines.CoroutineScope

class PreferenceOptionsIntSelect(
	private val preference: Preferences<Int>,
	private val context: Context,
	private val value: Int
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		// The stored value is the one captured at construction.
		preference.set(context, value)
	}
}
