/*
 * Backs one row of a map server list: once itemFor binds a MapServer, it publishes whether that
 * server is displayed, whether a background job is running for it, whether its tiles file exists
 * and how large it is, and the upstream size from a HEAD request. Three sources push updates: a
 * Realm query on displayed servers, the shared update flow from MapServerListViewModel, and a
 * SharedPreferences listener for running workers. Each compares against the mapServer field, so
 * before itemFor is called they match nothing and report false. A change in running state and a
 * call to itemFor both end in refresh, which re-reads the file and the upstream size.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.network.headRequest
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.ext.query
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapServerListItemViewModel @Inject constructor(@ApplicationContext private val context: Context,
                                                     private val persistenceHelper: PersistenceHelper) : ViewModel() {
    /**
     * Set only by itemFor, but read by every collector and by the listener, so its id decides
     * which events apply to this row.
     */
    private var mapServer: MapServer? = null

    private val _isChecked = MutableStateFlow(false)
    val isChecked: StateFlow<Boolean> = _isChecked.asStateFlow()

    private val _isInProgress = MutableStateFlow(false)
    val isInProgress: StateFlow<Boolean> = _isInProgress.asStateFlow()

    private val _isFileExisting = MutableStateFlow(false)
    val isFileExisting: StateFlow<Boolean> = _isFileExisting.asStateFlow()

    private val _fileSize = MutableStateFlow<Long?>(null)
    val fileSize: StateFlow<Long?> = _fileSize.asStateFlow()

    /**
     * Null while unknown or after rebinding, and -1 when the HEAD request returns no size.
     */
    private val _upstreamSize = MutableStateFlow<Long?>(null)
    val upstreamSize: StateFlow<Long?> = _upstreamSize.asStateFlow()

    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key: String? ->
        when (key) {
            // Only the running-set key is handled, and refresh runs only when this server's state
            // flips, e.g. from true to false when its worker finishes, so the new file size is
            // read.
            ItemProcessingWorker.Running.key -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val inProgress = ItemProcessingWorker.Running.getAll(context)
                            .map { it.uuid }
                            .contains(mapServer?.id?.toUUID())
                    if (inProgress != _isInProgress.value) {
                        _isInProgress.value = inProgress
                        refresh()
                    }
                }
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Emits the whole list of displayed servers on each change, and the row counts as
            // checked when its own id is among them.
            persistenceHelper.realm.query<MapServer>("displayed == true").find().asFlow()
                    .map { change -> change.list.mapNotNull { it.id?.toUUID() } }
                    .map { it.contains(mapServer?.id?.toUUID()) }
                    .collectLatest {
                        if (it != _isChecked.value) {
                            _isChecked.value = it
                        }
                    }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Rebinds when a newer copy of the same server is published, which picks up changed
            // fields such as the download URL.
            MapServerListViewModel.update.collectLatest { server ->
                server?.let { s ->
                    if (s.id == mapServer?.id) {
                        itemFor(s)
                    }
                }
            }
        }
        // Paired with the unregister call in onCleared, so the listener lives exactly as long as
        // this view model.
        ItemProcessingWorker.getSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    fun itemFor(item: MapServer) {
        mapServer = item
        // Cleared at once so the row does not show the previous server's upstream size while the
        // new request runs.
        _upstreamSize.value = null
        viewModelScope.launch(Dispatchers.IO) {
            _isChecked.value = persistenceHelper.realm.query<MapServer>("id == $0 AND displayed == true", item.id).first().find()?.displayed == true
            _isInProgress.value = ItemProcessingWorker.Running.getAll(context).map { it.uuid }.contains(mapServer?.id?.toUUID())
            refresh()
        }
    }

    override fun onCleared() {
        ItemProcessingWorker.getSharedPreferences(context)
                .unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    internal suspend fun refresh() {
        withContext(Dispatchers.IO) {
            _isFileExisting.value = mapServer?.tilesFile(context)?.exists() == true
            _fileSize.value = mapServer?.tilesFile(context)?.takeIf { it.exists() }?.length()
            try {
                // A missing or blank URL skips the request and leaves the upstream size null,
                // while a malformed URL throws and ends in the catch below.
                val downloadUrl = mapServer?.downloadUrl?.takeIf { it.isNotBlank() }?.let { URI(it).toURL() }
                if (downloadUrl != null) {
                    val headRequest = headRequest(downloadUrl)
                    _upstreamSize.value = headRequest.first ?: -1L
                }
            } catch (e: Exception) {
                // Upstream size stays unknown when the request fails
            }
        }
    }
}
