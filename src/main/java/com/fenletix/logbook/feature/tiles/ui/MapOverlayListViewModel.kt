/*
 * Lists map overlays that are not soft-deleted, searchable by name ignoring case and sorted by
 * name. It also lets the UI toggle an overlay's display, queue tile generation, remove generated
 * tiles and delete overlays with their files. Deletion removes files before records, and only
 * overlays whose files were all removed reach the base delete.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.ui.entity.EntityListViewModel
import com.fenletix.logbook.feature.tiles.model.GenerateTilesWorkItem
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.imageFile
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import com.fenletix.logbook.feature.tiles.realm.tilesJournalFile

import dagger.hilt.android.qualifiers.ApplicationContext

import io.realm.kotlin.query.Sort

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapOverlayListViewModel @Inject constructor(
	@ApplicationContext private val context: Context, persistenceHelper: PersistenceHelper
) : EntityListViewModel<MapOverlay>(
	model = MapOverlay::class,
	persistenceHelper = persistenceHelper,
	filter = { query("deletedAt == nil") },
	search = { keyword -> query("name CONTAINS[c] $0", keyword) },
	sortedBy = "name" to Sort.ASCENDING
) {
	companion object {
		/**
		 * Held in the companion, so one flow is shared by every instance; it holds the last
		 * overlay whose tiles were removed.
		 */
		private val _updated = MutableStateFlow<MapOverlay?>(null)
		val updated = _updated.asStateFlow()
	}


	/**
	 * Toggle displayed
	 */
	suspend fun toggleDisplayed(item: MapOverlay) {
		withContext(Dispatchers.IO) {
			persistenceHelper.realm.write {
				// The new value is the negation of the passed item's flag, and it is written to
				// the latest managed copy.
				findLatest(item)?.displayed = !item.displayed
			}
		}
	}


	/**
	 * Generate tiles
	 */
	fun generateTiles(item: MapOverlay) {
		// Overlays without an id are skipped, and no work is scheduled.
		item.id?.let { id ->
			ItemProcessingWorker.schedule(
				context, GenerateTilesWorkItem(
					uuid = id.toUUID()
				)
			)
		}
	}


	/**
	 * Delete tiles
	 */
	fun deleteTiles(item: MapOverlay) {
		viewModelScope.launch(Dispatchers.IO) {
			item.tilesFile(context)?.delete()
			_updated.value = item
		}
	}


	// The sequence is lazy, so for each overlay a failed or null file stops the later filters and
	// keeps that overlay's record.
	override suspend fun delete(entities: List<MapOverlay>) = super.delete(entities.asSequence()
		.filter { item ->
			item.imageFile(context)?.let { f ->
				if (f.exists()) {
					f.delete()
				} else {
					true
				}
			} ?: false
		}
		.filter { item -> item.tilesJournalFile(context)?.let { if (it.exists()) it.delete() else true } ?: false }
		.filter { item -> item.tilesFile(context)?.let { if (it.exists()) it.delete() else true } ?: false }
		.filter { item ->
			item.imageFile(context)?.parentFile?.listFiles { _, fileName -> item.id?.let { id -> fileName.startsWith(id.toString()) } ?: false }
				?.map { if (it.exists()) it.delete() else true }?.ifEmpty { null }?.all { it != false } ?: true
		}
		.toList())

}
