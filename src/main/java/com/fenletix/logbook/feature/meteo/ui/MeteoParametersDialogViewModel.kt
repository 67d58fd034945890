/*
 * Holds the state for choosing a stored weather dataset and a model to show from it. On creation
 * it loads the datasets with a placeholder for none first, then restores the saved dataset and
 * model. Choosing a dataset clears the model list and parses its GRIB file in the background to
 * learn which models the file's parameters can supply. set() writes the dataset choice to the
 * realm and the model to preferences. The state lives in four StateFlows, each written only here
 * and exposed read-only.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.meteo.MeteoPreferences
import com.fenletix.logbook.feature.meteo.model.MeteoModel
import com.fenletix.logbook.feature.meteo.realm.Meteo
import com.fenletix.logbook.feature.meteo.realm.fetchAvailableMeteos
import com.fenletix.logbook.feature.meteo.realm.getSelectedMeteo
import com.fenletix.logbook.feature.meteo.realm.gribFile
import com.fenletix.logbook.feature.meteo.realm.setSelectedMeteo
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mt.edu.um.cf2.jgribx.GribFile
import java.io.FileInputStream
import javax.inject.Inject

internal class MeteoParametersDialogViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    companion object {
        private val LOG_TAG = MeteoParametersDialogViewModel::class.simpleName
        /**
         * Placeholder meaning no dataset; select() tests it by equality, while collectModelsFor()
         * compares selections by identity.
         */
        internal val METEO_NONE = Meteo()
    }

    private val _availableMeteos: MutableStateFlow<List<Meteo>> = MutableStateFlow(emptyList())
    val availableMeteos: StateFlow<List<Meteo>> = _availableMeteos.asStateFlow()

    private val _selectedMeteo: MutableStateFlow<Meteo> = MutableStateFlow(METEO_NONE)
    val selectedMeteo: StateFlow<Meteo> = _selectedMeteo.asStateFlow()

    private val _availableModels: MutableStateFlow<List<MeteoModel>> = MutableStateFlow(emptyList())
    val availableModels: StateFlow<List<MeteoModel>> = _availableModels.asStateFlow()

    /**
     * Starts as Wind so a model is present before preferences or the file are read.
     */
    private val _selectedModel: MutableStateFlow<MeteoModel?> = MutableStateFlow(MeteoModel.Wind)
    val selectedModel: StateFlow<MeteoModel?> = _selectedModel.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The placeholder is prepended so the list always offers the no-dataset choice first.
            _availableMeteos.value = listOf(METEO_NONE) + persistenceHelper.realm.fetchAvailableMeteos(context = context, "source", "name")
            val selectedMeteo = persistenceHelper.realm.getSelectedMeteo()
            // A missing stored selection maps to the placeholder, which skips file parsing.
            select(selectedMeteo ?: METEO_NONE)
            // The saved model is set after the dataset; when model collection finishes, it keeps
            // whichever model is current only if the file supports it.
            select(MeteoPreferences.SelectedModel.get(context = context))
        }
    }

    fun select(meteo: Meteo?) {
        _selectedMeteo.value = meteo ?: METEO_NONE
        // Cleared at once so the previous file's models are never paired with the new dataset.
        _availableModels.value = emptyList()
        if (_selectedMeteo.value != METEO_NONE) {
            viewModelScope.launch(Dispatchers.IO) {
                collectModelsFor()
            }
        }
    }

    fun select(model: MeteoModel) {
        _selectedModel.value = model
    }

    fun set() {
        viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.write {
                setSelectedMeteo(_selectedMeteo.value, true)
            }
            // Runs after the realm write returns; a null model leaves the stored preference
            // unchanged.
            _selectedModel.value?.let { MeteoPreferences.SelectedModel.set(context, it) }
        }
    }

    private suspend fun collectModelsFor() = withContext(Dispatchers.IO) {
        val meteo = _selectedMeteo.value
        try {
            val gribFile = meteo.gribFile(context)
                ?.takeIf { it.exists() }
            val records = gribFile?.let { file ->
                FileInputStream(file).use { stream ->
                    GribFile(stream)
                }
            }?.records
            // Earliest forecast record for each parameter/level combination
            val earliestRecords = records?.groupBy { "${it.parameter.code}/${it.level?.identifier}" }
                ?.mapValues { it.value.minByOrNull { r -> r.forecastTime.time } }
                ?.values
                ?.filterNotNull()
                .orEmpty()
            // Codes repeat when a parameter appears at several levels; only membership matters
            // below.
            val parameters = earliestRecords.map { it.parameter.code }
            // A newer selection owns the models; results for an older file are dropped.
            if (_selectedMeteo.value !== meteo) return@withContext
            // A model qualifies only if every first element of its parameterCodes pairs is
            // present, e.g. codes [2, 33] admit a model needing 2 and 33 but not one also needing
            // 34.
            _availableModels.value = (MeteoModel.entries.filter { model ->
                parameters.containsAll(model.parameterCodes.map { it.first })
            })
            if (AppRegistry.DEBUG) {
                Log.d(LOG_TAG, "Selected model: ${_selectedModel.value} [${_availableModels.value.indexOf(_selectedModel.value)}/${_availableModels.value.contains(_selectedModel.value)}] from ${_availableModels.value.joinToString()}")
            }
            // Current model if supported, else the first supported one, else Wind; e.g. current
            // Wind with available [X, Y] becomes X.
            _selectedModel.value = _selectedModel.value.takeIf { _availableModels.value.contains(it) }
                ?: _availableModels.value.firstOrNull()
                        ?: MeteoModel.Wind
        } catch (e: Exception) {
            // The identity check keeps a failure on an older file from overriding a newer
            // selection's model.
            if (_selectedMeteo.value === meteo) _selectedModel.value = MeteoModel.Wind
        }
    }
}
