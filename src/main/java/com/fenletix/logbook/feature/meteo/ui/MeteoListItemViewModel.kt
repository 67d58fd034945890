package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager

import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.network.headRequest
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.services.overallStatus
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.toUrlOrNull
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.has
import com.fenletix.logbook.feature.meteo.realm.MIN_FILE_SIZE
import com.fenletix.logbook.feature.meteo.realm.Meteo
import com.fenletix.logbook.feature.meteo.realm.estimatedSize
import com.fenletix.logbook.feature.meteo.realm.gribFile
import com.fenletix.logbook.feature.meteo.realm.isDynamic
import com.fenletix.logbook.feature.meteo.realm.setSelectedMeteo

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model for the meteo list item
 */
class MeteoListItemViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {

    companion object {
        private val LOG_TAG = MeteoListItemViewModel::class.simpleName
    }

    private var meteo: Meteo? = null

    private val _fileExists = MutableStateFlow(false)

    /**
     * Observable flag instance whether file exists or not
     */
    val fileExists: StateFlow<Boolean> = _fileExists.asStateFlow()

    private val _hasFeature = MutableStateFlow(false)

    /**
     * Observable flag instance whether features are unlocked
     */
    val hasFeature: StateFlow<Boolean> = _hasFeature.asStateFlow()

    private val _lastUpdate = MutableStateFlow<Date?>(null)

    /**
     * Observable file modified date instance
     */
    val lastUpdate: StateFlow<Date?> = _lastUpdate.asStateFlow()

    private val _isDownloadable = MutableStateFlow(false)

    /**
     * Observable flag of meteo file remotely downloadable
     */
    val isDownloadable: StateFlow<Boolean> = _isDownloadable.asStateFlow()

    private val workManager by lazy { WorkManager.getInstance(context) }

    private val workInfoItems by lazy { workManager.getWorkInfosByTagLiveData("ItemProcessingWorker").asFlow() }

    private val _progress = MutableStateFlow<Float?>(null)

    /**
     * Flow with progress of the running work
     */
    val progress: StateFlow<Float?> = _progress.asStateFlow()

    private val _isInProgress = MutableStateFlow(false)

    /**
     * Flow with item-in-progress flag
     */
    val isInProgress: StateFlow<Boolean> = _isInProgress.asStateFlow()

    private val _sizeToDownload = MutableStateFlow<Long?>(null)

    /**
     * Flow with size (in bytes) of the background item
     */
    val sizeToDownload: StateFlow<Long?> = _sizeToDownload.asStateFlow()

    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == ItemProcessingWorker.Running.key) {
            viewModelScope.launch(Dispatchers.IO) {
                // Matches by UUID; while no item is bound or the id is null, the lookup is for
                // null, so the item is reported as not in progress.
                val inProgress = ItemProcessingWorker.Running.getAll(context).map { it.uuid }.contains(meteo?.id?.toUUID())
                // Refreshes only when the running state of this item flips, so changes to other
                // items' entries cause no file checks.
                if (inProgress != _isInProgress.value) {
                    _isInProgress.value = inProgress
                    refresh()
                }
            }
        }
    }

    init {
        ItemProcessingWorker.getSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    /**
     * Setup view model data and populate observables
     *
     * @param item meteo item instance
     */
    fun forMeteo(item: Meteo) {
        meteo = item
        viewModelScope.launch(Dispatchers.IO) {
            _hasFeature.value = context.has(Feature.METEO)
            // Seeds the in-progress flag directly, because the preferences listener fires only on
            // later changes to the running list.
            _isInProgress.value = ItemProcessingWorker.Running.getAll(context).map { it.uuid }.contains(meteo?.id?.toUUID())
            refresh()
            // The modified date comes only from a HEAD request for static, non-blank URLs; dynamic
            // items keep a null last update.
            item.url
                ?.takeUnless { it.isBlank() }
                ?.takeUnless { item.isDynamic }
                ?.toUrlOrNull()
                ?.let { headRequest(it) }
                ?.third
                ?.let { _lastUpdate.value = Date(it.time) }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest drops processing of an older work snapshot when a newer one arrives.
            workInfoItems.collectLatest { info ->
                val (pendingUUIDs, downloadingUUIDs) = info.overallStatus
                // -1 marks a queued item with no known progress yet; null means the item has no
                // work at all.
                _progress.value = if (pendingUUIDs.contains(item.id?.toUUID())) -1f else null
                // A downloading entry overrides the pending value, scaling a percentage of 0 to
                // 100 to a fraction, so 45 becomes 0.45.
                downloadingUUIDs
                    .firstOrNull { it.first == item.id?.toUUID() }
                    ?.let { pair -> _progress.value = pair.second?.let { it / 100f } }
            }
        }
    }

    /**
     * Refreshes file existence and downloadable flag
     */
    internal suspend fun refresh() {
        withContext(Dispatchers.IO) {
            // A zero-length file counts as missing, so an interrupted or empty download is not
            // shown as present.
            _fileExists.value = meteo?.gribFile(context)?.let { it.exists() && it.length() > MIN_FILE_SIZE } ?: false
            _isDownloadable.value = meteo?.url != null
        }
    }

    /**
     * Toggle item displaying
     *
     * @param item meteo item
     */
    fun toggleSelection(item: Meteo) {
        viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.write {
                // Inverts the current display state inside one write transaction.
                setSelectedMeteo(item, !item.isDisplayed)
            }
        }
    }

    /**
     * Request the size of item to download
     *
     * @param item meteo item
     * @see dismissDownload
     */
    fun askForSizeToDownload(item: Meteo) {
        viewModelScope.launch(Dispatchers.IO) {
            // Local items have nothing to download, so the size stays null.
            _sizeToDownload.value = if (item.isLocal) null
            else item.url?.toUrlOrNull()?.let {
                // Dynamic items use the estimated size and fall back to the size of the existing
                // local file; static items take the size from a HEAD response.
                if (item.isDynamic) item.estimatedSize() ?: item.gribFile(context)?.length()
                else headRequest(it).first
            }
        }
    }

    /**
     * Invalidate the size to download
     *
     * @see askForSizeToDownload
     */
    fun dismissDownload() {
        _sizeToDownload.value = null
    }

    /**
     * Download item and store to application internal storage.
     *
     * The download is done via background worker
     *
     * @param item meteo item
     */
    fun download(item: Meteo) {
        viewModelScope.launch {
            // Clears the size first so the confirmation built on it is hidden once the download
            // starts.
            dismissDownload()
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Download ${if (item.isDynamic) "dynamic" else "static"} file")
            // Items without an id are never scheduled.
            item.id?.toUUID()?.let {
                ItemProcessingWorker.schedule(context, DownloadWorkItem("Meteo", it))
            }
        }
    }

    /**
     * Delete item from application internal storage
     *
     * @param item meteo item
     */
    fun delete(item: Meteo) {
        viewModelScope.launch(Dispatchers.IO) {
            item.gribFile(context)?.delete()
            // Removing the running entry changes the shared preferences, which triggers the
            // listener; the flags are refreshed here because the listener refreshes only when the
            // running state flips.
            ItemProcessingWorker.Running.removeIf(context) { it.uuid == item.id?.toUUID() }
            refresh()
        }
    }

    /**
     * Unregisters before the view model goes away, because the preferences object outlives it and
     * would keep calling the listener.
     */
    override fun onCleared() {
        ItemProcessingWorker.getSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }
}
