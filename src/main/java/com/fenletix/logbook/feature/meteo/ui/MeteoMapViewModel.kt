/*
 * Parses the GRIB weather file of the selected meteo record, pulls out the forecast times and
 * levels for the selected model, and publishes the grid data and the markers inside the map view
 * as state flows. The selection arrives from a Realm query and from a shared preference listener,
 * and each new value of the meteo or model flow calls reload(). reload() waits for any running
 * parse to finish, then either parses the file again or only rebuilds the model's data from the
 * file already held. The seek, play and viewport methods read the forecastTimes, level and
 * gribFile fields that a load fills in.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.map.model.ValuedLatLng
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.has
import com.fenletix.logbook.feature.meteo.MeteoPreferences
import com.fenletix.logbook.feature.meteo.model.MeteoModel
import com.fenletix.logbook.feature.meteo.realm.Meteo
import com.fenletix.logbook.feature.meteo.realm.getSelectedMeteo
import com.fenletix.logbook.feature.meteo.realm.getSelectedMeteoQuery
import com.fenletix.logbook.feature.meteo.realm.gribFile
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileInputStream
import java.util.Calendar
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mt.edu.um.cf2.jgribx.GribFile

@HiltViewModel
class MeteoMapViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    /**
     * Reacts only to the selected-model key; writing _model wakes the model collector in init,
     * which calls reload(). It is registered in init and unregistered in onCleared.
     */
    private val preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == MeteoPreferences.SelectedModel.key) {
                viewModelScope.launch(Dispatchers.IO) {
                    _model.value = MeteoPreferences.SelectedModel.get(context)
                }
            }
        }

    /**
     * Stays METEO_NONE until init reads the Realm selection; reload() treats a null id as nothing
     * selected.
     */
    private val _meteo = MutableStateFlow(MeteoParametersDialogViewModel.METEO_NONE)
    val meteo = _meteo.asStateFlow()

    private val _model = MutableStateFlow(MeteoModel.Wind)
    val model = _model.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying = _isPlaying.asStateFlow()

    /**
     * Index of _forecastTime within forecastTimes, or null when there are no times.
     */
    private val _forecastTimePosition = MutableStateFlow<Int?>(null)
    val forecastTimePosition = _forecastTimePosition.asStateFlow()

    private val _forecastTimeCount = MutableStateFlow(0)
    val forecastTimeCount = _forecastTimeCount.asStateFlow()

    private val _loadingProgress = MutableStateFlow<Float?>(null)
    val loadingProgress = _loadingProgress.asStateFlow()

    private val _loadStatus = MutableStateFlow(LoadStatus.EMPTY)
    val loadStatus = _loadStatus.asStateFlow()

    private val _markers = MutableStateFlow<List<ValuedLatLng<Pair<Double, Double>>>>(emptyList())
    val markers = _markers.asStateFlow()

    private val _forecastTime = MutableStateFlow<Calendar?>(null)
    val forecastTime = _forecastTime.asStateFlow()

    /**
     * Sorted, distinct forecast times of the model's chosen parameter, filled by loadModel() and
     * indexed by seekInternal() and play().
     */
    private var forecastTimes: List<Calendar> = emptyList()

    /**
     * Levels of the chosen parameter sorted by level identifier; loadModel() always selects the
     * first one into level, which getData() receives.
     */
    private var levels: List<Pair<String?, Float?>> = emptyList()

    private var level: Pair<String?, Float?>? = null

    private val _data = MutableStateFlow<Collection<ValuedLatLng<Pair<Double, Double>>>?>(null)
    val data = _data.asStateFlow()

    private var gribFile: GribFile? = null

    /**
     * Last map viewport passed to calculateMarkersFor(); until bounds are set, calculateMarkers()
     * leaves the markers unchanged.
     */
    private var selectedZoom: Float = 0f
    private var selectedBounds: LatLngBounds? = null

    /**
     * Meteo whose parsed file is held in gribFile; reload() compares its id with the selection to
     * decide whether the file must be parsed again.
     */
    private var loadedMeteo: Meteo? = null
    private var loadedModel: MeteoModel? = null

    private var playJob: Job? = null

    /**
     * Cancelled before each relaunch, so only the newest reload proceeds; cancelling it also
     * cancels a parse running inside it.
     */
    private var reloadJob: Job? = null

    /**
     * Cancelled before each relaunch, so rapid scrubbing keeps only the last position.
     */
    private var seekJob: Job? = null


    /**
     * The first launch reads the current selection once; the second follows later Realm changes to
     * that selection.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            _meteo.value = persistenceHelper.realm.getSelectedMeteo() ?: MeteoParametersDialogViewModel.METEO_NONE
            _model.value = MeteoPreferences.SelectedModel.get(context)
        }

        viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.getSelectedMeteoQuery()
                .asFlow()
                .collectLatest { _meteo.value = it.obj ?: MeteoParametersDialogViewModel.METEO_NONE }
        }

        // Each distinct new value of either flow calls reload(). Because StateFlow skips equal
        // values, writing the same meteo again does not reload.
        viewModelScope.launch(Dispatchers.IO) { _meteo.collectLatest { reload() } }
        viewModelScope.launch(Dispatchers.IO) { _model.collectLatest { reload() } }

        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    /**
     * Calls play() or stop() based on the state before the flip.
     */
    fun toggle() {
        if (!_isPlaying.value) play() else stop()
        _isPlaying.value = !_isPlaying.value
    }

    /**
     * Waits two seconds, then advances one forecast time every two seconds. With 3 times and the
     * current index 2, the next index wraps to 0; a current time that is not found, or none at
     * all, also restarts at 0.
     */
    private fun play() {
        playJob?.cancel()
        playJob = viewModelScope.launch {
            delay(2000)
            while (true) {
                ensureActive()
                seekInternal(
                    _forecastTime.value?.time
                        ?.run { forecastTimes.map { it.time }.indexOf(this) }
                        ?.takeIf { it >= 0 }
                        ?.let { if (it + 1 < forecastTimes.size) it + 1 else 0 } ?: 0
                )
                ensureActive()
                delay(2000)
            }
        }
    }

    private fun stop() {
        playJob?.cancel()
        playJob = null
    }

    fun seek(position: Int) {
        seekJob?.cancel()
        seekJob = viewModelScope.launch { seekInternal(position) }
    }

    private suspend fun seekInternal(position: Int) {
        // Positions at or past the end are ignored, for example while forecastTimes is empty after
        // a failed load.
        if (position < forecastTimes.size) {
            _forecastTime.value = forecastTimes[position]
            _forecastTimePosition.value = position
            updateData()
        }
    }

    /**
     * Clears only the published state; gribFile, forecastTimes and levels are kept.
     */
    private fun removeAll() {
        _loadStatus.value = LoadStatus.EMPTY
        _loadingProgress.value = null
        _data.value = null
        _markers.value = emptyList()
    }

    /**
     * Polls every 100 ms while a parse reports PROGRESS. Since the previous reloadJob was just
     * cancelled, that parse ends as CANCELED and this loop exits.
     */
    private fun reload() {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch(Dispatchers.IO) {
            while (_loadStatus.value == LoadStatus.PROGRESS) {
                delay(100)
            }
            // Without the METEO feature, the displayed state is cleared and nothing is loaded.
            if (!context.has(Feature.METEO)) {
                removeAll()
                return@launch
            }
            val newMeteoId = _meteo.value.id
            // Clears the display when the id or the model differs from what was loaded, or when
            // nothing is selected.
            if (newMeteoId != null && (newMeteoId != loadedMeteo?.id || _model.value != loadedModel)) {
                removeAll()
            } else if (newMeteoId == null) {
                removeAll()
            }

            ensureActive()

            // A new id needs a full parse. The same id only rebuilds the model data from the held
            // gribFile. No id resets the selection to METEO_NONE.
            if (newMeteoId != null && newMeteoId != loadedMeteo?.id) {
                _loadingProgress.value = 0f
                loadGribFile()
            } else if (newMeteoId != null) {
                loadModel()
                _loadStatus.value = LoadStatus.SUCCESS
            } else {
                _meteo.value = MeteoParametersDialogViewModel.METEO_NONE
            }
        }
    }

    /**
     * Runs the GRIB parse with two callbacks. The filter keeps only parameter codes used by some
     * model. The progress callback gets a byte offset and reports a fraction only after more than
     * 102,400 bytes past the last report; for a 1,000,000-byte file, an offset of 150,000 gives
     * 0.15.
     */
    private suspend fun loadGribFile() {
        return withContext(Dispatchers.IO) {
            var grib: GribFile? = null
            try {
                _loadStatus.value = LoadStatus.PROGRESS
                val gribFile = _meteo.value.gribFile(context)?.takeIf { it.exists() }
                if (gribFile != null) {
                    val totalBytes = gribFile.length()
                    var currentBytes = 0L
                    val parameters = MeteoModel.entries.flatMap { it.parameterCodes }.map { it.first }.distinct()
                    grib = FileInputStream(gribFile).use { inputStream ->
                        GribFile(inputStream, { parameters.contains(it) }, {
                            // Lets cancellation of the reload stop the parse midway with a
                            // CancellationException.
                            ensureActive()
                            if (it - currentBytes > 1024 * 100) {
                                _loadingProgress.value = it.toFloat() / totalBytes
                                currentBytes = it
                            }
                        })
                    }
                }
            } catch (e: CancellationException) {
                // The exception is caught and not rethrown, so grib stays null, the finally block
                // skips its reset, and the method returns normally.
                _loadStatus.value = LoadStatus.CANCELED
            } catch (e: OutOfMemoryError) {
                _loadStatus.value = LoadStatus.FAILURE
                // Debug builds log to Logcat; other builds record the error in Crashlytics.
                if (AppRegistry.DEBUG) Log.println(
                    Log.ERROR,
                    LOG_TAG,
                    (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e)
                )
                else FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                _loadStatus.value = LoadStatus.FAILURE
                if (AppRegistry.DEBUG) Log.println(
                    Log.ERROR,
                    LOG_TAG,
                    (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e)
                )
                else FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                // Reset everything unless the file was parsed or its parse was cancelled: the
                // newer reload that cancelled it takes over, and parses the file again
                if (grib == null && _loadStatus.value != LoadStatus.CANCELED) {
                    // Runs when parsing did not produce a file: missing file, out-of-memory, or
                    // any other exception. The loaded meteo is cleared along with the selection,
                    // so a later reload of that id parses it again.
                    loadedMeteo = null
                    _loadingProgress.value = null
                    removeAll()
                    _meteo.value = MeteoParametersDialogViewModel.METEO_NONE
                    // Written last, after removeAll() has set EMPTY, so the final status after a
                    // failed parse is FAILURE.
                    _loadStatus.value = LoadStatus.FAILURE
                }
            }
            // Model data is derived before SUCCESS is set, so observers see the new data together
            // with the status.
            if (grib != null) {
                loadedMeteo = _meteo.value
                _loadingProgress.value = null
                setGribFile(grib)
                loadModel()
                _loadStatus.value = LoadStatus.SUCCESS
            }
        }
    }

    /**
     * Drops the grid taken from the previous file so it is not shown against the new times.
     */
    private fun setGribFile(value: GribFile) {
        gribFile = value
        _data.value = null
    }

    /**
     * Uses the first parameter code whose second part is null, else the first code; first() throws
     * if the model lists no codes. Levels and times both come from the records of that one
     * parameter.
     */
    private suspend fun loadModel() {
        return withContext(Dispatchers.IO) {
            val parameter = _model.value.parameterCodes.firstOrNull { it.second == null }?.first
                ?: _model.value.parameterCodes.first().first

            levels = gribFile?.records
                ?.filter { it.parameter.code == parameter }
                ?.distinctBy { it.level?.identifier }
                ?.sortedBy { it.level?.identifier }
                ?.map { it.level?.code to it.level?.value }
                ?: emptyList()
            level = levels.firstOrNull()

            forecastTimes = gribFile?.records
                ?.filter { it.parameter.code == parameter }
                ?.map { it.forecastTime }
                ?.distinctBy { it.timeInMillis }
                ?.sorted()
                ?: emptyList()
            _forecastTimeCount.value = forecastTimes.size

            val now = System.currentTimeMillis()
            // Chooses the time nearest to now: with times at 00:00, 06:00 and 12:00 and now at
            // 10:00, it chooses 12:00, two hours away rather than four.
            _forecastTime.value = forecastTimes.minByOrNull { abs(it.time.time - now) }
            _forecastTimePosition.value = _forecastTime.value
                ?.let { forecastTime ->
                    forecastTimes.indexOfFirst { it.timeInMillis == forecastTime.timeInMillis }.takeIf { it >= 0 }
                }

            updateData()
        }
    }

    /**
     * Markers are recomputed after every data change, so they always come from the current grid.
     */
    private suspend fun updateData() {
        _data.value = _model.value.getData(gribFile, _forecastTime.value, level)
        calculateMarkers()
    }

    /**
     * Stores the viewport before launching, so later data updates reuse it.
     */
    fun calculateMarkersFor(bounds: LatLngBounds, zoom: Float) {
        selectedBounds = bounds
        selectedZoom = zoom
        viewModelScope.launch {
            calculateMarkers()
        }
    }

    /**
     * Returns without touching the markers when no viewport is set or the meteo has no zoomMin.
     * Below zoomMin the list is empty; otherwise it holds the data points inside the bounds.
     */
    private suspend fun calculateMarkers() {
        return withContext(Dispatchers.Default) {
            val bounds = selectedBounds ?: return@withContext
            val meteoZoomMin = _meteo.value.zoomMin ?: return@withContext
            _markers.value = if (_data.value != null && selectedZoom >= meteoZoomMin) _data.value
                ?.filter { (latLng) -> bounds.contains(latLng) }
                ?.toList()
                ?: emptyList()
            else emptyList()
        }
    }

    /**
     * PROGRESS holds back reload(); CANCELED marks a parse interrupted by a newer reload, and
     * FAILURE marks one that produced no file.
     */
    enum class LoadStatus {
        EMPTY,
        PROGRESS,
        SUCCESS,
        CANCELED,
        FAILURE
    }

    companion object {
        private val LOG_TAG = MeteoMapViewModel::class.simpleName
    }

}
