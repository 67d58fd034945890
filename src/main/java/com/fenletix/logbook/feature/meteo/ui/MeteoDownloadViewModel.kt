/*
 * Tracks the map area the user is viewing, flags whether it is small enough to download, and saves
 * meteo entries before scheduling their background download. updateVisibleBounds stores the bounds
 * and recomputes isTileCountOk on a coroutine. enqueueDownload writes the entry to Realm first and
 * then schedules a worker keyed by the entry's id.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.logbook.feature.meteo.realm.Meteo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MeteoDownloadViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    /**
     * Null until the first updateVisibleBounds call, so the check run from init returns early and
     * isTileCountOk starts false.
     */
    private val _visibleBounds: MutableStateFlow<LatLngBounds?> = MutableStateFlow(null)
    private val _isTileCountOk = MutableStateFlow(false)

    val isTileCountOk: StateFlow<Boolean> = _isTileCountOk.asStateFlow()

    init {
        calculateTileCount()
    }

    fun updateVisibleBounds(bounds: LatLngBounds) {
        _visibleBounds.value = bounds
        calculateTileCount()
    }

    fun enqueueDownload(meteo: Meteo) {
        viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.write { createOrUpdate(meteo) }
            // An entry whose id is null is still saved, but no download is scheduled for it.
            meteo.id?.toUUID()?.also { worksId ->
                ItemProcessingWorker.schedule(context, DownloadWorkItem("Meteo", worksId))
            }
        }
    }

    private fun calculateTileCount() {
        val bounds = _visibleBounds.value ?: return
        viewModelScope.launch(Dispatchers.Default) {
            // Both spans must be at most 20 degrees. For example, latitudes 10 to 25 (15 degrees)
            // with longitudes 0 to 30 (30 degrees) give false.
            _isTileCountOk.value = abs(bounds.northeast.latitude - bounds.southwest.latitude) <= BOUNDS_CONSTRAINT &&
                    abs(bounds.northeast.longitude - bounds.southwest.longitude) <= BOUNDS_CONSTRAINT
        }
    }

    companion object {
        const val BOUNDS_CONSTRAINT = 20
    }
}
