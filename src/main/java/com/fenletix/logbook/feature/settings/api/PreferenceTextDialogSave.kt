/*
 * Saves the current text held in a Compose state into a string preference when invoked as a
 * suspend call.
 */
package com.fenletix.logbook.feature.settings.api

import android.content.Context

import androidx.compose.runtime.MutableState

import com.fenletix.android.preferences.Preferences

import kotlinx.coroutines.CoroutineScope

class PreferenceTextDialogSave(
	private val preference: Preferences<String>,
	private val context: Context,
	private val valueState: MutableState<String>
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		// valueState is read at call time, so edits made after construction are what get stored.
		preference.set(context, valueState.value)
	}
}
