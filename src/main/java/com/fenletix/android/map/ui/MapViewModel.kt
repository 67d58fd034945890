/*
 * Mirrors the stored map camera preferences into state flows, merges camera requests into a
 * pending goto state held in atomics, and publishes that state from a background loop. At
 * construction a coroutine loads every preference and seeds the pending state, while a listener
 * reloads only the key that changed. Collectors on the stored location, bearing, zoom and tilt
 * forward each value to goto. goto updates the live position at once and bumps a version counter
 * when the pending state differs from the published one; the loop turns each new version into a
 * gotoPosition emission. onCleared unregisters the listener, writes the pending state back to
 * preferences and cancels the loop.
 */
package com.fenletix.android.map.ui

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.common.util.concurrent.AtomicDouble
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.map.MapPreferences
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.support.AppRegistry
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MapViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {
    private val _preservedLocation = MutableStateFlow<LatLng?>(null)
    val preservedLocation: StateFlow<LatLng?> = _preservedLocation.asStateFlow()

    private val _isLocationLocked = MutableStateFlow(false)
    val isLocationLocked: StateFlow<Boolean> = _isLocationLocked.asStateFlow()

    /**
     * Starts at MapRegistry.zoomFloatingPointRange; every zoom read from preferences, passed to
     * goto, published or persisted is clamped to the range held here at that moment.
     */
    private val _zoomBounds = MutableStateFlow(MapRegistry.zoomFloatingPointRange)
    val zoomBounds: StateFlow<ClosedFloatingPointRange<Float>> = _zoomBounds.asStateFlow()

    /**
     * Holds 0 until the init coroutine replaces it with the stored zoom clamped to zoomBounds, or
     * with zoomMin when none is stored.
     */
    private val _preservedZoom = MutableStateFlow(0f)
    val preservedZoom: StateFlow<Float> = _preservedZoom.asStateFlow()

    private val _preservedBearing = MutableStateFlow(0f)
    val preservedBearing: StateFlow<Float> = _preservedBearing.asStateFlow()

    private val _isBearingLocked = MutableStateFlow(false)
    val isBearingLocked: StateFlow<Boolean> = _isBearingLocked.asStateFlow()

    private val _tilt = MutableStateFlow(0f)
    val preservedTilt: StateFlow<Float> = _tilt.asStateFlow()

    private val _isTiltLocked = MutableStateFlow(false)
    val isTiltLocked: StateFlow<Boolean> = _isTiltLocked.asStateFlow()

    private val _isAdvancedGesturesEnabled = MutableStateFlow(false)
    val isAdvancedGesturesEnabled: StateFlow<Boolean> = _isAdvancedGesturesEnabled.asStateFlow()

    private val _isMoving = MutableStateFlow(false)
    val isMoving: StateFlow<Boolean> = _isMoving.asStateFlow()

    /**
     * Last position published by the polling loop; its target stays null until the loop first sees
     * a non-null pending target.
     */
    private val _gotoPosition = MutableStateFlow(
        MapCameraPosition(
            target = null,
            zoom = MapRegistry.zoomMin,
            bearing = 0f,
            tilt = 0f
        )
    )

    val gotoPosition: StateFlow<MapCameraPosition> = _gotoPosition.asStateFlow()

    /**
     * Changed synchronously by live and goto with no polling or clamping, so it can run ahead of
     * gotoPosition.
     */
    private val _livePosition = MutableStateFlow(
        MapCameraPosition(
            target = null,
            zoom = MapRegistry.zoomMin,
            bearing = 0f,
            tilt = 0f
        )
    )

    val livePosition: StateFlow<MapCameraPosition> = _livePosition.asStateFlow()

    /**
     * Pending camera state written by goto and the init coroutine, read by the polling loop and
     * onCleared; floats are stored as doubles and converted back on every read.
     */
    private val gotoTarget = AtomicReference<LatLng?>(null)
    private val gotoBearing = AtomicDouble(0.0)
    private val gotoTilt = AtomicDouble(0.0)
    private val gotoZoom = AtomicDouble(0.0)
    /**
     * Version counter for the pending state; goto increments it and the loop compares it with the
     * last version it published.
     */
    private val gotoUpdate = AtomicLong(0)

    private val _visibleBounds = MutableStateFlow<LatLngBounds?>(null)
    val visibleBounds: StateFlow<LatLngBounds?> = _visibleBounds.asStateFlow()

    private val _overlayTransparency = MutableStateFlow(1f)
    val overlayTransparency: StateFlow<Float> = _overlayTransparency.asStateFlow()

    fun updateBounds(bounds: LatLngBounds?) {
        _visibleBounds.value = bounds
        // The companion copy is shared by all instances and keeps whichever bounds any instance
        // set last.
        visibleBoundsForTesting = bounds
    }

    /**
     * Only later clamps use the new range; values already stored or published are not re-clamped
     * here.
     */
    fun setZoomBounds(bounds: ClosedFloatingPointRange<Float>) {
        _zoomBounds.value = bounds
    }


    private var gotoJob: Job? = null

    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners. Each known key reloads just its own value on the IO dispatcher; any other key is
     * ignored.
     */
    private val preferencesListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                // A change to either coordinate rereads the whole location, and a missing location
                // becomes (0, 0).
                MapPreferences.Latitude.key, MapPreferences.Longitude.key -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        _preservedLocation.value =
                            MapPreferences.Location.get(context) ?: LatLng(0.0, 0.0)
                    }
                }

                MapPreferences.LocationLocked.key -> viewModelScope.launch(Dispatchers.IO) {
                    _isLocationLocked.value = MapPreferences.LocationLocked.get(context)
                }

                MapPreferences.Zoom.key -> viewModelScope.launch(Dispatchers.IO) {
                    // With bounds 3..20, a stored zoom of 25 becomes 20, and no stored zoom gives
                    // zoomMin.
                    _preservedZoom.value = MapPreferences.Zoom.getOrNull(context)?.coerceIn(_zoomBounds.value)
                        ?: MapRegistry.zoomMin
                }

                MapPreferences.Bearing.key -> viewModelScope.launch(Dispatchers.IO) {
                    _preservedBearing.value = MapPreferences.Bearing.getOrNull(context) ?: 0f
                }

                MapPreferences.BearingLocked.key -> viewModelScope.launch(Dispatchers.IO) {
                    _isBearingLocked.value = MapPreferences.BearingLocked.get(context)
                }

                MapPreferences.Tilt.key -> viewModelScope.launch(Dispatchers.IO) {
                    _tilt.value = MapPreferences.Tilt.getOrNull(context) ?: 0f
                }

                MapPreferences.TiltLocked.key -> viewModelScope.launch(Dispatchers.IO) {
                    _isTiltLocked.value = MapPreferences.TiltLocked.get(context)
                }

                MapPreferences.RotationEnabled.key -> viewModelScope.launch(Dispatchers.IO) {
                    _isAdvancedGesturesEnabled.value = MapPreferences.RotationEnabled.get(context)
                }

                MapPreferences.OverlayTransparency.key -> viewModelScope.launch(Dispatchers.IO) {
                    _overlayTransparency.value = MapPreferences.OverlayTransparency.get(context)
                }
            }
        }

    init {
        // Runs in parallel with the listener registration and collectors below, so flows keep
        // their defaults until this finishes.
        viewModelScope.launch(Dispatchers.IO) {
            _preservedLocation.value = MapPreferences.Location.get(context) ?: LatLng(0.0, 0.0)
            _isLocationLocked.value = MapPreferences.LocationLocked.get(context)

            _preservedZoom.value = MapPreferences.Zoom.getOrNull(context)?.coerceIn(_zoomBounds.value)
                ?: MapRegistry.zoomMin

            _preservedBearing.value = MapPreferences.Bearing.getOrNull(context) ?: 0f
            _isBearingLocked.value = MapPreferences.BearingLocked.get(context)

            _tilt.value = MapPreferences.Tilt.getOrNull(context) ?: 0f
            _isTiltLocked.value = MapPreferences.TiltLocked.get(context)

            _isAdvancedGesturesEnabled.value = MapPreferences.RotationEnabled.get(context)

            _overlayTransparency.value = MapPreferences.OverlayTransparency.get(context)

            // Seeds the pending state directly without bumping gotoUpdate, so onCleared can
            // persist the loaded values even if goto never changes them.
            gotoBearing.set(_preservedBearing.value.toDouble())
            gotoTilt.set(_tilt.value.toDouble())
            gotoZoom.set(_preservedZoom.value.toDouble())
            gotoTarget.set(_preservedLocation.value)
        }
        // Registered at once rather than after the load, so a change made during loading may be
        // applied by both paths.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)

        // StateFlow replays its current value, so the first null location calls goto with every
        // argument null, which only refreshes the live position.
        viewModelScope.launch(Dispatchers.Default) {
            _preservedLocation.collectLatest { newTarget ->
                goto(target = newTarget)
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            _preservedBearing.collectLatest { newBearing ->
                goto(bearing = newBearing)
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Zoom is clamped against the bounds current when each value arrives.
            _preservedZoom.collectLatest { newZoom ->
                goto(zoom = newZoom.coerceIn(_zoomBounds.value))
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            _tilt.collectLatest { newTilt ->
                goto(tilt = newTilt)
            }
        }
        // Polls every 100 ms and publishes the pending goto state whenever it has been updated
        gotoJob = viewModelScope.launch(Dispatchers.Default) {
            // Starts at 0 to match gotoUpdate, so nothing is published before the first increment.
            var debounce = 0L
            while (true) {
                try {
                    if (gotoUpdate.get() == debounce) {
                        // ensureActive throws CancellationException once the job is cancelled,
                        // which the catch below turns into leaving the loop.
                        ensureActive()
                        delay(100)
                        continue
                    } else {
                        debounce = gotoUpdate.get()
                    }
                    // The version is already recorded, so an update seen while the target is null
                    // is not retried until the counter moves again.
                    val newTarget = gotoTarget.get()
                        ?: continue
                    // The four fields are read one at a time; any goto that lands in between
                    // increments the counter and causes another emission with the newer values.
                    _gotoPosition.value = MapCameraPosition(
                        target = newTarget,
                        bearing = gotoBearing.get().toFloat(),
                        tilt = gotoTilt.get().toFloat(),
                        zoom = gotoZoom.get().toFloat().coerceIn(_zoomBounds.value)
                    )
                } catch (e: CancellationException) {
                    break
                } catch (e: Throwable) {
                    // Other failures are logged in debug builds or recorded to Crashlytics
                    // otherwise, and polling continues.
                    if (AppRegistry.DEBUG) Log.println(
                        Log.ERROR,
                        LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) +
                                "\n" + Log.getStackTraceString(e)
                    )
                    else FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    fun setIsMoving(isMoving: Boolean) {
        _isMoving.value = isMoving
    }

    /**
     * Merges each non-null argument over the current live position; live(zoom = 12f) keeps target,
     * bearing and tilt and sets zoom to 12.
     */
    fun live(
        target: LatLng? = null,
        bearing: Float? = null,
        tilt: Float? = null,
        zoom: Float? = null
    ) {
        val newTarget = target ?: _livePosition.value.target
        val newBearing = bearing ?: _livePosition.value.bearing
        val newTilt = tilt ?: _livePosition.value.tilt
        val newZoom = zoom ?: _livePosition.value.zoom

        _livePosition.value = MapCameraPosition(
            target = newTarget,
            bearing = newBearing,
            tilt = newTilt,
            zoom = newZoom
        )
    }

    /**
     * Always updates the live position first, then stores non-null arguments in the pending state
     * and bumps the version only when that state no longer matches gotoPosition.
     */
    fun goto(
        target: LatLng? = null,
        bearing: Float? = null,
        tilt: Float? = null,
        zoom: Float? = null
    ) {
        live(target, bearing, tilt, zoom)
        if (target == null && bearing == null && tilt == null && zoom == null) return
        // A null argument never equals a stored value, so this returns only when all four
        // arguments are given and equal the pending state; goto(bearing = 90f) with pending
        // bearing 90 still continues.
        if (gotoTarget.get() == target && gotoBearing.get()
                .toFloat() == bearing && gotoTilt.get().toFloat() == tilt && gotoZoom.get().toFloat() == zoom
        ) return
        if (target != null) gotoTarget.set(target)
        if (bearing != null) gotoBearing.set(bearing.toDouble())
        if (tilt != null) gotoTilt.set(tilt.toDouble())
        // The live position keeps the unclamped value: with bounds 3..20, goto(zoom = 25f) sets
        // live zoom 25 and pending zoom 20.
        if (zoom != null) gotoZoom.set(zoom.coerceIn(_zoomBounds.value).toDouble())
        // A request that only restores what is already published leaves the counter alone, so the
        // loop emits nothing new.
        _gotoPosition.value.let { current ->
            if (gotoTarget.get() != current.target ||
                gotoBearing.get().toFloat() != current.bearing ||
                gotoTilt.get().toFloat() != current.tilt ||
                gotoZoom.get().toFloat() != current.zoom
            ) gotoUpdate.incrementAndGet()
        }
    }

    /**
     * Only the preference is written; the matching flow changes when the listener reloads the key.
     */
    fun setAdvancedGestures(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            MapPreferences.RotationEnabled.set(context, enabled)
        }
    }

    fun setLocationLock(lock: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            MapPreferences.LocationLocked.set(context, lock)
        }
    }

    fun setBearingLock(lock: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            MapPreferences.BearingLocked.set(context, lock)
        }
    }

    fun setTiltLock(lock: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            MapPreferences.TiltLocked.set(context, lock)
        }
    }

    /**
     * Stops the listener before writing, so the writes below do not start reloads.
     */
    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)

        // Persists the pending goto state, not the live position, on the calling thread, with zoom
        // clamped to the current bounds.
        MapPreferences.Location.set(context, gotoTarget.get())
        MapPreferences.Bearing.set(context, gotoBearing.get().toFloat())
        MapPreferences.Tilt.set(context, gotoTilt.get().toFloat())
        MapPreferences.Zoom.set(context, gotoZoom.get().toFloat().coerceIn(_zoomBounds.value))

        gotoJob?.cancel()
        gotoJob = null
        super.onCleared()
    }

    companion object {
        private val LOG_TAG = MapViewModel::class.simpleName
        /**
         * The setter is private, so only updateBounds in this class can change it.
         */
        var visibleBoundsForTesting: LatLngBounds? = null
            private set
    }
}
