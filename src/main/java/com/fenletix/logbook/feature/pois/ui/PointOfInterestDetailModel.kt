/*
 * Backs a point-of-interest detail screen with three observable states: whether the shown point is
 * the current point target, group-name suggestions, and up to ten recently used icons. The
 * constructor starts all loading on IO coroutines in viewModelScope and registers a
 * shared-preferences listener, so target status refreshes when point targets change elsewhere;
 * onCleared unregisters it. Setting or clearing the target writes through TargetPreferences, then
 * shows a toast on the main thread.
 */
package com.fenletix.logbook.feature.pois.ui

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.feature.pois.R
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.icon
import com.fenletix.logbook.feature.pois.realm.pointOfInterestGroups
import com.fenletix.logbook.feature.pois.realm.toTarget
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.query.Sort
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PointOfInterestDetailModel @Inject constructor(
    @ApplicationContext private val context: Context,
    persistenceHelper: PersistenceHelper
) : EntityDetailViewModel<PointOfInterest>(PointOfInterest::class, persistenceHelper) {

    private val _groupSuggestions = MutableStateFlow<List<String>>(emptyList())
    val groupSuggestions: StateFlow<List<String>> = _groupSuggestions.asStateFlow()

    private val _recentlyUsedIcons = MutableStateFlow<List<PoiIcon>>(emptyList())
    val recentlyUsedIcons: StateFlow<List<PoiIcon>> = _recentlyUsedIcons.asStateFlow()

    private val _isTarget = MutableStateFlow<Boolean>(false)
    val isTarget: StateFlow<Boolean> = _isTarget.asStateFlow()

    /**
     * Only a change to the point-targets key recomputes isTarget, checked against whatever entity
     * is loaded at that moment; other keys are ignored, and a missing entity yields false.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            TargetPreferences.PointTargets.key -> {
                viewModelScope.launch(Dispatchers.IO) {
                    _isTarget.value = entity.value?.run { isTarget(this) } ?: false
                }
            }
        }
    }

    init {
        // Paired with the unregister call in onCleared, so the listener is only attached while
        // this model is alive.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
        loadTarget()
        loadGroupSuggestions()
        loadRecentlyUsedIcons()
    }

    private fun isTarget(poi: PointOfInterest) =
        TargetPreferences.PointTargets.hasTarget(context, poi.toTarget())

    fun setAsTarget() {
        // Does nothing when no entity has loaded yet; the entity captured here is the one stored
        // as target, even if entity changes before the coroutine runs.
        val entityValue = entity.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            TargetPreferences.PointTargets.setTarget(context, entityValue.toTarget())
            withContext(Dispatchers.Main) {
                Toast.makeText(context, R.string.poi_target_set, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun unsetAsTarget() {
        viewModelScope.launch(Dispatchers.IO) {
            // Removes targets by the type's simple name rather than by this point, so any
            // PointOfInterest target is cleared, not only the one shown.
            TargetPreferences.PointTargets.removeTargetType(context, PointOfInterest::class.simpleName)
            withContext(Dispatchers.Main) {
                Toast.makeText(context, R.string.poi_target_unset, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    private fun loadTarget() {
        // Gives an immediate value from the current entity, while the second launch follows later
        // emissions.
        viewModelScope.launch(Dispatchers.IO) {
            _isTarget.value = entity.value?.run { isTarget(this) } ?: false
        }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished check when a newer entity arrives, so a stale
            // result never overwrites a newer one; a null entity maps to false.
            entity.collectLatest { poi ->
                _isTarget.value = poi?.run { isTarget(poi) } ?: false
            }
        }
    }

    private fun loadGroupSuggestions() {
        viewModelScope.launch(Dispatchers.IO) {
            _groupSuggestions.value = persistenceHelper.realm.pointOfInterestGroups()
        }
    }

    private fun loadRecentlyUsedIcons() {
        viewModelScope.launch(Dispatchers.IO) {
            // distinct keeps one row per icon, the descending updatedAt sort puts the most
            // recently updated first, and limit(10) caps the list at ten icons.
            val icons = persistenceHelper.realm.query(PointOfInterest::class)
                .distinct(PointOfInterest::_icon.name)
                .sort(PointOfInterest::updatedAt.name, Sort.DESCENDING)
                .limit(10)
                .find()
                .map { it.icon }
            _recentlyUsedIcons.value = icons
        }
    }
}
