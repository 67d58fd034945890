/*
 * Adds a settings item to the savings category at priority 100 on creation; Dagger calls register
 * after construction.
 */
package com.fenletix.android.network

import androidx.compose.ui.res.stringResource
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.settings.api.SettingsApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkPlugin @Inject constructor() : Plugin {

	init {
		SettingsApi.addItemTo(R.string.preferences_category_savings, priority = 100, `lambda-1`)
	}

	@Inject
	override fun register() = super.register()
}
