/*
 * Holds backup preconditions registered at runtime and combines them into one stored flag, which
 * is true only when every registered check passes for the given context.
 */
package com.fenletix.android.backup.ui

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.fenletix.logbook.feature.settings.api.MutableStatesStore

private val checks = mutableListOf<(context: Context) -> Boolean>()

fun registerBackupCheck(check: (context: Context) -> Boolean) {
	checks += check
}

/**
 * With no checks registered, all yields true.
 */
@Composable
fun MutableStatesStore.rememberBackupPossibleState(context: Context): MutableState<Boolean> =
	checks.all { it(context) }
		.let { get("isBackupPossible", it) }
