/*
 * Registers the settings screens and setting items when the singleton is built, and clears two
 * preference keys during preparation. The init block runs at construction. Dagger then calls
 * register() through method injection. prepare() is a separate suspend step that runs off the main
 * thread.
 */
package com.fenletix.logbook.feature.settings

import android.content.Context
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.settings.api.SettingsApi
import com.fenletix.logbook.feature.settings.ui.AboutReference
import com.fenletix.logbook.feature.settings.ui.PreferencesReference
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class SettingsPlugin @Inject constructor(
	@ApplicationContext private val context: Context
) : Plugin, PluginPrepare {

	@Inject
	override fun register() = super<Plugin>.register()

	init {
		NavigationGraph.graph[PreferencesReference::class] = `ComposableSingletons$SettingsPluginKt`.lambda_1
		NavigationGraph.graph[AboutReference::class] = `ComposableSingletons$SettingsPluginKt`.lambda_2

		SettingsApi.addItemTo(R.string.preferences_category_appearance, 10, `ComposableSingletons$SettingsPluginKt`.lambda_3)

		SettingsApi.addItemTo(R.string.preferences_category_other, 500, `ComposableSingletons$SettingsPluginKt`.lambda_4)
		SettingsApi.addItemTo(R.string.preferences_category_other, 510, `ComposableSingletons$SettingsPluginKt`.lambda_5)

		SettingsApi.addItemTo(R.string.preferences_expert_mode_title, 100, `ComposableSingletons$SettingsPluginKt`.lambda_6)
	}

	/**
	 * apply() updates the in-memory preferences at once and writes to disk in the background;
	 * removing a key that is absent changes nothing.
	 */
	override suspend fun prepare() = withContext(Dispatchers.IO) {
		context.sharedPreferences()
			.edit()
			.remove("preferencesBackgroundImage")
			.remove("restore")
			.apply()
	}

	companion object {
		const val EXPERT_MODE_UNLOCK_COUNT = 20
	}
}
