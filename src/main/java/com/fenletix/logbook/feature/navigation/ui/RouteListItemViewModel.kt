/*
 * Tracks, for one route in a list, whether it is the active navigation route and whether it has
 * any way points not marked deleted, and exposes both as state flows. Nothing is loaded until
 * loadFor sets the route. A preference listener registered at construction reruns loadFor for that
 * same route whenever the active-route preference changes, until the view model is cleared.
 */
package com.fenletix.logbook.feature.navigation.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RouteListItemViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    private val _isActive = MutableStateFlow(false)
    val isActive: StateFlow<Boolean> = _isActive.asStateFlow()

    private val _hasWayPoints = MutableStateFlow(false)
    val hasWayPoints: StateFlow<Boolean> = _hasWayPoints.asStateFlow()

    /**
     * Last route passed to loadFor, kept so the preference listener can reload the same item; null
     * until loadFor is first called.
     */
    private var route: Route? = null

    // Reloads the current route when the active route preference changes
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == NavigationPreferences.Active.key) {
            loadFor(route)
        }
    }

    init {
        // The listener is held in a field because SharedPreferences keeps only weak references to
        // registered listeners.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    fun loadFor(item: Route?) {
        route = item
        // The preference read and the Realm query run off the main thread; each call launches a
        // new coroutine without cancelling earlier ones.
        viewModelScope.launch(Dispatchers.IO) {
            val active = NavigationPreferences.Active.getOrNull(context)
            // The route is active when the stored active route id equals its id converted to a
            // UUID.
            _isActive.value = active == item?.id?.toUUID()
            // Counts only way points of this route whose deletedAt is unset.
            val wayPointCount = persistenceHelper.realm
                .query(WayPoint::class, "route.id == $0 AND deletedAt == nil", item?.id)
                .count()
                .find()
            _hasWayPoints.value = wayPointCount > 0
        }
    }

    override fun onCleared() {
        // Unregisters the listener added in init, so preference changes no longer reach a cleared
        // view model.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }
}
