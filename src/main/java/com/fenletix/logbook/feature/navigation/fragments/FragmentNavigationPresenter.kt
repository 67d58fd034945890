/*
 * Moves the active route's stored "next waypoint" one step back or forward when a button is
 * clicked, then refreshes data bindings. `action` reads the active route id and next waypoint id
 * from `NavigationPreferences`. It loads the route and its waypoints through `persistenceHelper`,
 * finds the current position, and writes the neighbouring waypoint's id back. `nmeaAvailable` is a
 * separate bindable flag.
 */
package com.fenletix.logbook.feature.navigation.fragments

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.navigation.fetchWayPoints
import com.fenletix.logbook.feature.navigation.fetch
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.OptionalUuidPreferences
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.realm.Route
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

@FragmentScope
class FragmentNavigationPresenter
@Inject
constructor(private val context: Context,
            private val persistenceHelper: PersistenceHelper) : BaseObservable() {

    @get:Bindable
    var nmeaAvailable: Boolean = false
        set(value) {
            field = value
            // Notifies bindings of this one property only, while `action` refreshes every
            // property.
            notifyPropertyChanged(61)
        }

    fun action(view: View) {
        val activeRouteId = NavigationPreferences.Active.getOrNull(context)
        val activeRoute = activeRouteId?.let { persistenceHelper.fetch(Route::class, it) }
        val nextWayPointId = NavigationPreferences.Next.getOrNull(context)
        val wayPoints = persistenceHelper.fetchWayPoints(activeRoute)?.takeIf { it.isNotEmpty()}
        // Gives the position of the stored next waypoint in the list; -1 becomes null when that id
        // is not among the waypoints.
        val nextWayPointIndex = wayPoints?.map { it.id?.toUUID() }?.indexOf(nextWayPointId)?.takeIf { it >= 0 }
        // With no active route or an empty waypoint list, nothing is written, yet bindings are
        // still refreshed.
        wayPoints?.let {
            when (view.id) {
                // Clamps at the first waypoint: index 3 gives 2, and index 0 stays 0. An unknown
                // index falls back to waypoint 0, and a missing id stores `NO_UUID`.
                R.id.button_previous -> NavigationPreferences.Next.set(context, it.getOrNull(nextWayPointIndex?.let { index -> max(0, index - 1) } ?: 0)?.id?.toUUID() ?: OptionalUuidPreferences.NO_UUID)
                // Clamps at the last waypoint: with 5 waypoints, index 4 stays 4. An unknown index
                // falls back to waypoint 0.
                R.id.button_next -> NavigationPreferences.Next.set(context, it.getOrNull(nextWayPointIndex?.let { index -> min(it.size-1, index + 1) } ?: 0)?.id?.toUUID() ?: OptionalUuidPreferences.NO_UUID)
            }
        }

        notifyChange()
    }
}
