/*
 * Loads the stored plan on the IO dispatcher into two state flows. plan stays null until that load
 * finishes, while waypoints holds a set of distance and name pairs that are edited in memory.
 */
package com.fenletix.logbook.feature.passage_planner

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Edits the stored passage plan; waypoints are kept apart until the plan is saved.
 */
@HiltViewModel
class PassagePlannerFormViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {
	private val _plan = MutableStateFlow<PassagePlan?>(null)
	val plan = _plan.asStateFlow()
	private val _waypoints = MutableStateFlow<Set<Pair<Double, String>>>(emptySet())
	val waypoints = _waypoints.asStateFlow()

	init {
		viewModelScope.launch(Dispatchers.IO) { load(PassagePlanPreference.get(context)) }
	}

	/**
	 * Waypoints are set before the plan, so a collector waiting for a non-null plan already finds
	 * its waypoints in place.
	 */
	private fun load(plan: PassagePlan) {
		_waypoints.value = plan.waypoints
		_plan.value = plan
	}

	fun addWaypoint(distance: Double, name: String) {
		// Adding an identical pair again changes nothing, since the set already holds it.
		_waypoints.value = _waypoints.value + (distance to name)
	}

	/** [index] counts in the order of distance, as the form lists them. */
	fun removeWaypointAt(index: Int) {
		// Drops the entry at that position and rebuilds the set in distance order; an index out of
		// range removes nothing. Example: {(35, B), (20, A)} with index 0 leaves {(35, B)}.
		_waypoints.value = _waypoints.value.sortedBy { it.first }.filterIndexed { i, _ -> i != index }.toSet()
	}

	fun reset() = load(PassagePlanPreference.demo)

	fun set(plan: PassagePlan) {
		// Only writes the given plan to the preference; neither flow changes here.
		viewModelScope.launch(Dispatchers.IO) { PassagePlanPreference.set(context, plan) }
	}
}
