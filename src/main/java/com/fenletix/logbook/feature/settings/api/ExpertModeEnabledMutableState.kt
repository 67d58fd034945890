/*
 * Exposes the expert-mode flag as a Compose state kept in the store under one fixed name and
 * seeded from the saved preference.
 */
package com.fenletix.logbook.feature.settings.api

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenletix.android.preferences.CommonPreferences

@Composable
fun MutableStatesStore.rememberExpertModeEnabledState(context: Context): MutableState<Boolean> =
	get("isExpertModeEnabled", CommonPreferences.ExpertMode[context])
