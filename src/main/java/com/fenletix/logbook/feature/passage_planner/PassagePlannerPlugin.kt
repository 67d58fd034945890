/*
 * Registers the passage planner list and form screens in the shared navigation graph when this
 * singleton is built. It also prepares a stored passage plan preference on the IO dispatcher.
 */
package com.fenletix.logbook.feature.passage_planner

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.toRoute
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.has
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class PassagePlannerPlugin @Inject constructor(@ApplicationContext private val context: Context) : Plugin, PluginPrepare {

	init {
		NavigationGraph.graph[PassagePlannerReference::class] =
			{ screenContext, _ -> PassagePlannerList(screenContext) }
		// The form screen gets its route object, with its arguments, decoded from the back stack
		// entry.
		NavigationGraph.graph[PassagePlannerFormReference::class] =
			{ screenContext, entry ->
				PassagePlannerForm(
					screenContext,
					entry.toRoute<PassagePlannerFormReference>()
				)
			}
	}

	@Inject
	override fun register() {
		super<Plugin>.register()
	}

	override suspend fun prepare() {
		withContext(Dispatchers.IO) {
			// If either check fails, a demo preference is written, so without PASSAGE_PLAN even a
			// valid stored plan is replaced.
			if (!PassagePlanPreference.get(context).isValid() || !context.has(Feature.PASSAGE_PLAN)) {
				PassagePlanPreference.createDemo(context)
			}
		}
	}
}
