/*
 * Holds the choices of a weather download dialog: source, grid, time step, forecast length and map
 * bounds. It publishes them with an estimated download size as StateFlows. At start it reads the
 * saved preferences on the IO dispatcher and then listens for changes to them. Every path ends in
 * the private update with clamping, which keeps grid, step and forecast inside the chosen source's
 * allowed lists. That update then recomputes the size estimate in the background. Values are
 * written back to preferences only when the change starts in this ViewModel, not when it arrives
 * from the preferences.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.injection.NetworkPreferences
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.logbook.feature.meteo.MeteoPreferences
import com.fenletix.logbook.feature.meteo.model.MeteoSource
import com.fenletix.logbook.feature.meteo.realm.estimatedSize
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MeteoDownloadDialogViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {

    private val _serverUrlBase = MutableStateFlow<String?>(null)
    val serverUrlBase: StateFlow<String?> = _serverUrlBase.asStateFlow()

    private val _source = MutableStateFlow<MeteoSource>(MeteoSource.NOMADS_GFS)
    val source: StateFlow<MeteoSource> = _source.asStateFlow()

    /**
     * The flows begin with the NOMADS_GFS defaults: the first value of its first grid pair, its
     * first step and its first forecast. They keep these until the init coroutine loads the saved
     * choices.
     */
    private val _grid = MutableStateFlow<Double>(MeteoSource.NOMADS_GFS.grid.first().first)
    val grid: StateFlow<Double> = _grid.asStateFlow()

    private val _step = MutableStateFlow<Int>(MeteoSource.NOMADS_GFS.timeSteps.first())
    val step: StateFlow<Int> = _step.asStateFlow()

    private val _forecast = MutableStateFlow<Int>(MeteoSource.NOMADS_GFS.forecasts.first())
    val forecast: StateFlow<Int> = _forecast.asStateFlow()

    /**
     * Not exposed; it is used only for the size estimate. It stays a zero-area box at 0,0 until
     * updateBounds is called.
     */
    private val _bounds = MutableStateFlow(LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0)))

    private val _estimatedSize = MutableStateFlow<Long>(0)
    val estimatedSize: StateFlow<Long> = _estimatedSize.asStateFlow()

    /**
     * The field keeps a strong reference to the listener. SharedPreferences holds registered
     * listeners only weakly, so a lambda passed inline could be collected and stop receiving
     * changes.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key: String? ->
        when (key) {
            // Passes updateProperties = false because the value was just read from preferences.
            // Only this field changes; the others keep their current values and are re-clamped
            // against the new source. A fallback value chosen there is not saved.
            MeteoPreferences.DownloadSource.key -> viewModelScope.launch(Dispatchers.IO) { update(source = MeteoPreferences.DownloadSource.get(context), updateProperties = false) }
            MeteoPreferences.DownloadGrid.key -> viewModelScope.launch(Dispatchers.IO) { update(grid = MeteoPreferences.DownloadGrid.get(context).toDouble(), updateProperties = false) }
            MeteoPreferences.DownloadTimeStep.key -> viewModelScope.launch(Dispatchers.IO) { update(step = MeteoPreferences.DownloadTimeStep.get(context).toInt(), updateProperties = false) }
            MeteoPreferences.DownloadForecast.key -> viewModelScope.launch(Dispatchers.IO) { update(forecast = MeteoPreferences.DownloadForecast.get(context).toInt(), updateProperties = false) }
            NetworkPreferences.ServerUrlBase.key -> viewModelScope.launch(Dispatchers.IO) { _serverUrlBase.value = NetworkPreferences.ServerUrlBase.get(context) }
        }
    }

    init {
        // The IO dispatcher is used because the preference reads may touch disk.
        viewModelScope.launch(Dispatchers.IO) {
            _serverUrlBase.value = NetworkPreferences.ServerUrlBase.get(context)
            // Without updateProperties this resolves to the nullable overload, which persists. A
            // saved value that is not valid for the saved source is clamped and then written back.
            this@MeteoDownloadDialogViewModel.update(
                source = MeteoPreferences.DownloadSource.get(context),
                grid = MeteoPreferences.DownloadGrid.get(context),
                step = MeteoPreferences.DownloadTimeStep.get(context),
                forecast = MeteoPreferences.DownloadForecast.get(context),
            )
        }
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    /**
     * Changing the area alters only the size estimate. The update call re-runs clamping on
     * unchanged values, so nothing is persisted or changed except estimatedSize.
     */
    fun updateBounds(bounds: LatLngBounds) {
        _bounds.value = bounds
        update(updateProperties = false)
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    /**
     * Entry point for the dialog's own edits. A null argument means the field keeps its current
     * value, and the result is always saved to preferences.
     */
    fun update(
            source: MeteoSource?,
            grid: Double?,
            step: Int?,
            forecast: Int?
    ) {
        update(
            source = source ?: _source.value,
            grid = grid ?: _grid.value,
            step = step ?: _step.value,
            forecast = forecast ?: _forecast.value,
            updateProperties = true
        )
    }

    // Sets the flow only on change and optionally persists the new value
    private fun <T : Any> updateSet(flow: MutableStateFlow<T>, updateProperties: Boolean, value: T, preferences: Preferences<T>) {
        // An equal value neither re-emits the flow nor writes the preference.
        if (value != flow.value) {
            flow.value = value
            // Writing here triggers preferencesListener. Its follow-up update finds the flow
            // already equal, so it does nothing but recompute the size.
            if (updateProperties) {
                preferences.set(context, value)
            }
        }
    }

    fun update(
            source: MeteoSource = _source.value,
            grid: Double = _grid.value,
            step: Int = _step.value,
            forecast: Int = _forecast.value,
            updateProperties: Boolean
    ) {
        this.updateSet(flow = _source, updateProperties = updateProperties, value = source, preferences = MeteoPreferences.DownloadSource)
        // Only the first element of each grid pair is compared. For example, with pairs starting
        // 0.25 and 0.5, a requested 1.0 falls back to 0.25.
        this.updateSet(
                flow = _grid,
                updateProperties = updateProperties,
                value = if (source.grid.map { it.first }.contains(grid)) grid else source.grid.first().first,
                preferences = MeteoPreferences.DownloadGrid
        )

        this.updateSet(
                flow = _step,
                updateProperties = updateProperties,
                value = if (source.timeSteps.contains(step)) step else source.timeSteps.first(),
                preferences = MeteoPreferences.DownloadTimeStep
        )

        this.updateSet(
                flow = _forecast,
                updateProperties = updateProperties,
                value = if (source.forecasts.contains(forecast)) forecast else source.forecasts.first(),
                preferences = MeteoPreferences.DownloadForecast
        )

        // Reads the flows when the coroutine runs, not the arguments, so it uses the clamped
        // values set just above.
        viewModelScope.launch(Dispatchers.Default) {
            _estimatedSize.value = estimatedSize(
                    bounds = _bounds.value,
                    source = _source.value,
                    grid = _grid.value,
                    step = _step.value,
                    forecast = _forecast.value
            )
        }
    }
}
