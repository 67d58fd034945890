/*
 * Loads the log entries of either a chosen trip or the ongoing trip from Realm and turns them into
 * map data: color-indexed entries, per-color route lines, position-fix sight lines and a bounding
 * box. Data moves through a chain of state flows: the ongoing and selected trips drive the entry
 * query, `_entries` feeds both the coloring and the bounds, and the colored entries feed the
 * routes and the sight lines. Each stage runs in its own coroutine in viewModelScope, and
 * `collectLatest` lets a newer emission replace work still in progress.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.sensors.data.travel
import com.fenletix.android.units.LengthUnit
import com.fenletix.logbook.feature.trips.TripRoute
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.model.LogEntryPositionFixLocation
import com.fenletix.logbook.feature.trips.model.latLng
import com.fenletix.logbook.feature.trips.model.toLogEntryExtra
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.latLng
import com.fenletix.logbook.feature.trips.realm.logEntriesOfTripGroupIdQuery
import com.fenletix.logbook.feature.trips.realm.ongoingTripQuery
import com.fenletix.logbook.feature.trips.realm.type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject

class TripMapRouteViewModel @Inject constructor(
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    private val _ongoingTrip: MutableStateFlow<Trip?> = MutableStateFlow(null)
    /**
     * Takes precedence over `_ongoingTrip` whenever it is non-null, because the combine below uses
     * `selected ?: ongoing`.
     */
    private val _selectedTrip: MutableStateFlow<Trip?> = MutableStateFlow(null)
    private val _entries: MutableStateFlow<List<LogEntry>> = MutableStateFlow(emptyList())
    /**
     * Each pair holds a color index in `0 until TripRoute.ROUTE_COLORS.size` and its entry, in
     * query order.
     */
    private val _coloredEntries: MutableStateFlow<List<Pair<Int, LogEntry>>> = MutableStateFlow(emptyList())
    val coloredEntries: StateFlow<List<Pair<Int, LogEntry>>> = _coloredEntries.asStateFlow()
    /**
     * Keyed by color index, so once the index wraps around, entries of different trips land in the
     * same list.
     */
    private val _routes: MutableStateFlow<Map<Int, List<LatLng>>> = MutableStateFlow(emptyMap())
    val routes: StateFlow<Map<Int, List<LatLng>>> = _routes.asStateFlow()
    /**
     * Each inner list has exactly two points: the fix location and the end point projected from
     * it.
     */
    private val _positionFixLines: MutableStateFlow<List<List<LatLng>>> = MutableStateFlow(emptyList())
    val positionFixLines: StateFlow<List<List<LatLng>>> = _positionFixLines.asStateFlow()
    private val _latLngBounds: MutableStateFlow<LatLngBounds?> = MutableStateFlow(null)
    val latLngBounds: StateFlow<LatLngBounds?> = _latLngBounds.asStateFlow()
    /**
     * Holds the collector started by `forTrip`, so a later call can stop it.
     */
    private var selectedTripJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // `it.obj` is null when no trip is ongoing, which lets the combine below fall back to
            // null.
            persistenceHelper.realm.ongoingTripQuery()
                .asFlow()
                .collectLatest { _ongoingTrip.value = it.obj }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // If both trips are null, `mapNotNull` drops the value, so `_entries` keeps its last
            // list; `flatMapLatest` drops the old query whenever the group id changes.
            _ongoingTrip.combine(_selectedTrip) { ongoing, selected -> selected ?: ongoing }
                .mapNotNull { it?.groupId?.toUUID() }
                .flatMapLatest { persistenceHelper.realm.logEntriesOfTripGroupIdQuery(it, LogEntryAuto.BOTH).asFlow() }
                .map { it.list }
                // For large trips keep only every n-th automatic entry, all other entries stay
                .map { list ->
                    val sampleEvery = list.size / 1000
                    // Example: 2,500 entries give `sampleEvery` = 2, so only even-index AUTO
                    // entries remain. Below 1,000 entries it is 0 and everything stays, and 1,000
                    // to 1,999 entries give 1, which also keeps everything.
                    list.filterIndexed { idx, item ->
                        sampleEvery == 0 || idx % sampleEvery == 0 || item.type != LogEntryType.AUTO
                    }
                }
                .collectLatest { _entries.value = it }
        }

        // Because `colorIndex++` returns the old value, the last entry of a trip keeps that trip's
        // color. Example: for trips A, A, B, the indexes are 0, 0 and 1.
        viewModelScope.launch(Dispatchers.IO) {
            // A null sentinel is appended so the last entry also gets a successor to compare
            // against.
            _entries.map { list ->
                var colorIndex = 0
                (list + listOf(null))
                    .asSequence()
                    .zipWithNext()
                    .mapNotNull { (entry, nextEntry) -> if (entry != null) entry to nextEntry else null }
                    .map { (entry, nextEntry) ->
                        // A change of trip between neighbouring entries switches to the next color
                        val index = if (entry.trip?.id == nextEntry?.trip?.id) colorIndex else colorIndex++
                        Triple(index, entry, nextEntry)
                    }
                    .map { (index, entry, _) -> (index % TripRoute.ROUTE_COLORS.size) to entry }
                    .toList()
            }.collectLatest { _coloredEntries.value = it }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Routes and sight lines are both rebuilt from the same colored list on every
            // emission.
            _coloredEntries.collectLatest { coloredEntries: List<Pair<Int, LogEntry>> ->
                _routes.value = coloredEntries
                    .groupBy { it.first }
                    .mapValues { (_, lil) -> lil.mapNotNull { it.second.latLng } }

                // Only POSITION_FIX entries that have coordinates and decodable location extras
                // count, and each location gives one line. That line starts at the location and
                // runs on the reverse bearing, for example 30° becomes 210°. Its length is the
                // distance to the entry plus 50 m, so 200 m gives 250 m.
                _positionFixLines.value = coloredEntries.asSequence()
                    .map { it.second }
                    .filter { it.type == LogEntryType.POSITION_FIX }
                    .map { it.latLng to it.extras }
                    .map { (latLng, extra) ->
                        latLng to
                                extra?.toLogEntryExtra(LogEntryPositionFixLocation::class)
                    }
                    .mapNotNull { (latLng, locations) -> if (latLng != null && locations != null) latLng to locations else null }
                    .flatMap { (latLng, locations) -> locations.map { latLng to it } }
                    .map { (latLng, location) -> location to location.latLng.distanceFrom(latLng, LengthUnit.METER) }
                    .map { (location, distance) -> location to location.latLng.travel((location.bearing + 180) % 360, 50 + distance, LengthUnit.METER) }
                    .map { (location, latLng) -> listOf(location.latLng, latLng) }
                    .toList()
            }
        }

        // Bounds use the sampled entries from _entries, not the colored ones.
        viewModelScope.launch(Dispatchers.Default) {
            _entries
                .mapNotNull { it }
                .mapNotNull { entries ->
                    val latLngs = entries.mapNotNull { it.latLng }
                    // Returns null when no entry has coordinates, so `_latLngBounds` keeps its
                    // previous value.
                    val latMax = latLngs.maxOfOrNull { it.latitude } ?: return@mapNotNull null
                    val latMin = latLngs.minOfOrNull { it.latitude } ?: return@mapNotNull null
                    val lngMax = latLngs.maxOfOrNull { it.longitude } ?: return@mapNotNull null
                    val lngMin = latLngs.minOfOrNull { it.longitude } ?: return@mapNotNull null
                    // Maps the longitude span into [-180, 180). Example: 10..30 gives 20, a normal
                    // box. With -170 and 170, the span of 340 gives -20, so the corners swap and
                    // the box crosses the antimeridian.
                    val cross = ((lngMax - lngMin) + 540) % 360 - 180
                    val northEastLng = if (cross >= 0) lngMax else lngMin
                    val southWestLng = if (cross >= 0) lngMin else lngMax
                    LatLngBounds(
                        LatLng(latMin, southWestLng),
                        LatLng(latMax, northEastLng)
                    )
                }
                .collectLatest { _latLngBounds.value = it }
        }
    }


    /**
     * A null tripId queries for a null id; each call cancels the previous collector and starts a
     * new one.
     */
    fun forTrip(tripId: UUID?) {
        // Without this, the previous trip's query would keep writing `_selectedTrip` alongside the
        // new one.
        selectedTripJob?.cancel()
        selectedTripJob = viewModelScope.launch(Dispatchers.IO) {
            // `it.obj` is null when no trip matches, and then the combine falls back to the
            // ongoing trip.
            persistenceHelper.realm.query(Trip::class, "id == $0", tripId?.toRealmUUID())
                .first()
                .asFlow()
                .collectLatest { _selectedTrip.value = it.obj }
        }
    }
}
