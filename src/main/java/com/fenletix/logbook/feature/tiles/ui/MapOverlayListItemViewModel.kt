/*
 * Shows the state of one map overlay row: whether a background worker is processing it, whether
 * its tiles file exists, how many tiles it holds and how big its files are. Nothing is computed
 * until loadFor binds an overlay, which reads the worker's running list and then calls refresh.
 * Afterwards a shared-preferences listener and the MapOverlayListViewModel.updated stream keep the
 * row current. onCleared removes the listener again.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.letOrNull
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.imageFile
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapOverlayListItemViewModel @Inject constructor(@ApplicationContext private val context: Context) :
	ViewModel() {

	private val _isInProgress = MutableStateFlow(false)
	val isInProgress: StateFlow<Boolean> = _isInProgress.asStateFlow()

	private var mapOverlay: MapOverlay? = null

	private val _isTileFileExisting = MutableStateFlow(false)
	val isTileFileExisting = _isTileFileExisting.asStateFlow()

	private val _tileCount = MutableStateFlow<Int?>(null)
	val tileCount = _tileCount.asStateFlow()

	private val _tilesFileSize = MutableStateFlow<Long?>(null)
	val tilesFileSize = _tilesFileSize.asStateFlow()

	private val _imageFileSize = MutableStateFlow<Long?>(null)
	val imageFileSize = _imageFileSize.asStateFlow()

	private val _filesSize = MutableStateFlow<Long?>(null)
	val filesSize = _filesSize.asStateFlow()

	/**
	 * Kept in a field because SharedPreferences holds registered listeners only weakly, so a
	 * lambda passed inline could be collected and stop firing.
	 */
	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
		if (key == ItemProcessingWorker.Running.key) {
			viewModelScope.launch(Dispatchers.IO) {
				val mapOverlays = ItemProcessingWorker.Running.getAll(context)
				val inProgress = mapOverlays.map { it.uuid }.contains(mapOverlay?.id?.toUUID())
				// Refreshes only when the flag flips, for example true to false when the worker
				// finishes, so file sizes are read again after processing.
				if (inProgress != _isInProgress.value) {
					_isInProgress.value = inProgress
					refresh()
				}
			}
		}
	}

	init {
		viewModelScope.launch {
			// Only updates for the bound overlay's id trigger a reload; the rest of the list's
			// updates are ignored.
			MapOverlayListViewModel.updated.collect { updated ->
				if (updated != null && updated.id == mapOverlay?.id) loadFor(updated)
			}
		}
		ItemProcessingWorker.getSharedPreferences(context)
			.registerOnSharedPreferenceChangeListener(preferencesListener)
	}


	fun loadFor(item: MapOverlay) {
		// Assigned before the coroutine starts so the listener and the update collector compare
		// against the new item at once.
		this.mapOverlay = item
		viewModelScope.launch(Dispatchers.IO) {
			val mapOverlays = ItemProcessingWorker.Running.getAll(context)
			_isInProgress.value = mapOverlays.map { it.uuid }.contains(item.id?.toUUID())
			refresh()
		}
	}

	override fun onCleared() {
		ItemProcessingWorker.getSharedPreferences(context)
			.unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}

	private suspend fun refresh() {
		withContext(Dispatchers.IO) {
			_isTileFileExisting.value = mapOverlay?.tilesFile(context)?.exists() ?: false
			// The MBTiles file is opened only when it exists and is closed in finally even if
			// counting throws; a missing file leaves the count null.
			_tileCount.value = mapOverlay
				?.tilesFile(context)
				?.takeIf { tilesFile -> tilesFile.exists() }
				?.let { tilesFile -> tilesFile.letOrNull { MBTiles(it) } }
				?.let { mbTiles ->
					try {
						mbTiles.getTileCount()?.toInt()
					} finally {
						mbTiles.close()
					}
				}
			_tilesFileSize.value = mapOverlay
				?.tilesFile(context)
				?.takeIf { tilesFile -> tilesFile.exists() }
				?.length()
			_imageFileSize.value = mapOverlay
				?.imageFile(context)
				?.takeIf { tilesFile -> tilesFile.exists() }
				?.length()
			// Unlike the separate sizes, the total is 0 rather than null when no file exists; an
			// image of 2000 bytes with no tiles file gives 2000.
			_filesSize.value =
				listOfNotNull(mapOverlay?.imageFile(context), mapOverlay?.tilesFile(context))
					.filter { it.exists() }
					.sumOf { it.length() }
		}
	}
}
