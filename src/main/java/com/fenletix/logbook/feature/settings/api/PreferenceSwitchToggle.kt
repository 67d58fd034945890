/*
 * Adapts a switch's Boolean callback into an onToggle call, forwarding the captured scope, change
 * callback, state, preference and context together with the new value.
 */
package com.fenletix.logbook.feature.settings.api

import android.content.Context

import androidx.compose.runtime.MutableState

import com.fenletix.android.preferences.BooleanPreferences

import kotlinx.coroutines.CoroutineScope

class PreferenceSwitchToggle(
	private val scope: CoroutineScope,
	private val onChange: (Boolean) -> Unit,
	private val valueState: MutableState<Boolean>,
	private val preference: BooleanPreferences,
	private val context: Context
) : (Boolean) -> Unit {

	/**
	 * Not a suspend function, so an instance can be passed wherever a plain (Boolean) -> Unit is
	 * expected.
	 */
	override fun invoke(value: Boolean) {
		onToggle(scope, onChange, valueState, preference, context, value)
	}
}
