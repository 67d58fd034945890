/*
 * Keeps a process-wide registry of settings categories with sort priorities, and of composable
 * items registered under a category with their own priority. get resolves category ids to titles,
 * merges item lists whose ids share a title, and orders the groups by category priority.
 */
package com.fenletix.logbook.feature.settings.api

import android.content.Context

import androidx.compose.runtime.Composable

import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.R

import kotlin.Pair

object SettingsApi {
	/**
	 * Lower numbers sort first; the last two entries sit at the top of the Int range so they come
	 * last.
	 */
	private val categories = mutableMapOf(
		R.string.preferences_category_cloud to 0,
		R.string.preferences_category_appearance to 10,
		R.string.preferences_category_privacy to 50,
		R.string.preferences_category_savings to 60,
		R.string.preferences_category_other to Int.MAX_VALUE - 1,
		R.string.preferences_expert_mode_title to Int.MAX_VALUE
	)
	private val settings = mutableMapOf<Int, MutableList<Pair<Int, @Composable (ScreenContext, MutableStatesStore) -> Unit>>>()

	fun addCategory(category: Int, priority: Int) {
		// Overwrites any earlier priority registered for the same id.
		categories[category] = priority
	}

	fun addItemTo(
		category: Int,
		priority: Int,
		composable: @Composable (ScreenContext, MutableStatesStore) -> Unit
	) {
		// Within a title, get returns items in registration order, each paired with its priority.
		settings.getOrPut(category) { mutableListOf() }
			.add(priority to composable)
	}

	fun get(
		context: Context
	): List<Pair<String, List<Pair<Int, @Composable (ScreenContext, MutableStatesStore) -> Unit>>>> {
		// If two ids resolve to the same title, toMap keeps the later priority; a title with no
		// priority maps to null, which sortedBy places first.
		val categoryPriorities = categories.map { (cat, priority) -> context.getString(cat) to priority }.toMap()
		// Categories sharing the same title are merged before sorting by priority
		return settings.entries
			.groupBy({ context.getString(it.key) }, { it.value })
			.map { (category, items) -> category to items.flatten() }
			.sortedBy { categoryPriorities[it.first] }
	}
}
