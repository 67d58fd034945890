/*
 * Lists weather entries grouped by source, models, step interval and forecast interval, and keeps
 * system entries in sync with a paged GraphQL query. At creation it loads the available meteos in
 * the background and sums the sizes of their GRIB files for display. onRefresh calls refreshPage
 * repeatedly; each page is upserted into Realm and its ids are collected. Afterwards, any system
 * entry that was not returned and has no local file is deleted. createFrom imports a picked file
 * by copying it to the entity's GRIB path before saving the entity.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.network.headRequest
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.enrich
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.toUrlOrNull
import com.fenletix.android.ui.entity.GroupedEntityListViewModel
import com.fenletix.logbook.feature.meteo.model.MeteoGroup
import com.fenletix.logbook.feature.meteo.realm.Meteo
import com.fenletix.logbook.feature.meteo.realm.fetchAvailableMeteos
import com.fenletix.logbook.feature.meteo.realm.gribFile
import com.fenletix.logbook.feature.meteo.realm.toEntity
import com.fenletix.logbook.feature.meteo.realm.toGroup
import com.fenletix.logbook.graphql.GetPublicMeteosQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmInstant
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MeteoListViewModel @Inject constructor(
	@param:ApplicationContext
	private val context: Context,
	private val apolloClient: ApolloClient,
	persistenceHelper: PersistenceHelper
) : GroupedEntityListViewModel<MeteoGroup, Meteo>(
	model = Meteo::class,
	persistenceHelper = persistenceHelper,
	sortedBy = "name" to Sort.ASCENDING,
	search = { searchString ->
		query(
			"(name CONTAINS[c] $0 OR url CONTAINS[c] $0 OR source CONTAINS[c] $0 OR models CONTAINS[c] $0 OR attribution CONTAINS[c] $0)",
			searchString
		)
	}
) {
	@Suppress("PropertyName")
	companion object {

		/**
		 * Because this flag lives in the companion object, it is shared by every instance in the
		 * process, so a later view model skips the non-swipe refresh once any refresh has run.
		 */
		private val _wasRefreshed = MutableStateFlow(false)
	}

	val wasRefreshed: StateFlow<Boolean> = _wasRefreshed.asStateFlow()

	private val _availableMeteos = MutableStateFlow(listOf<Meteo>())
	val availableMeteos: StateFlow<List<Meteo>> = _availableMeteos.asStateFlow()

	// Holds null until init finishes, and also stays null when no available meteo has a GRIB file
	// path, since reduceOrNull returns null on an empty list.
	private val _availableMeteosSize = MutableStateFlow<Long?>(null)
	val availableMeteosSize: StateFlow<Long?> = _availableMeteosSize.asStateFlow()

	init {
		viewModelScope.launch(Dispatchers.IO) {
			_availableMeteos.value = persistenceHelper.realm.fetchAvailableMeteos(context)
			// Meteos without a file path are skipped. For example, files of 10 and 30 bytes give
			// 40.
			_availableMeteosSize.value = _availableMeteos.value
				.mapNotNull { it.gribFile(context) }
				.map { it.length() }
				.reduceOrNull { a, b -> a + b }
		}
	}

	// System entries come from the server sync, so users may delete only non-system ones.
	override suspend fun canDelete(entity: Meteo): Boolean =
		!entity.isSystem

	// Creates one group for each distinct combination of the four fields, built from the first
	// entity seen, and sorts the groups by those same fields.
	override fun RealmResults<Meteo>.groups(): List<MeteoGroup> =
		asSequence()
			.distinctBy { "${it.source}-${it.models}-${it.stepInterval}-${it.forecastInterval}" }
			.sortedWith(compareBy(Meteo::source, Meteo::models, Meteo::stepInterval, Meteo::forecastInterval))
			.map { it.toGroup() }.toList()

	// Matches on all four grouping fields exactly, so each entity falls into exactly the group
	// created from its combination.
	override fun RealmResults<Meteo>.children(group: MeteoGroup, groups: List<MeteoGroup>): List<Meteo> =
		query("source == $0", group.source)
			.query("models == $0", group.models)
			.query("stepInterval == $0", group.stepInterval)
			.query("forecastInterval == $0", group.forecastInterval)
			.sort(property = "name", sortOrder = Sort.ASCENDING)
			.find()

	suspend fun createFrom(uri: Uri): Boolean = withContext(Dispatchers.IO) {
		// Takes the last path segment and strips its final extension. For example, "a.b.grb"
		// becomes "a.b", a name without a dot stays unchanged, and a null segment gives an empty
		// name.
		val name = uri.lastPathSegment?.split("/")?.lastOrNull()?.replace(Regex("(.*)\\.\\w+"), "$1").orEmpty()
		val meteo = Meteo(name = name).enrich()
		// When the entity has no GRIB file path, nothing is written and false is returned.
		meteo.gribFile(context)?.also { gribFile ->

			try {
				// If the resolver or the stream is null, nothing is copied, but the entity is
				// still saved.
				context.contentResolver?.openInputStream(uri)?.use { input ->
					FileOutputStream(gribFile).use { output -> input.copyTo(output) }
				}
			} catch (_: IOException) {
				// Removes the partly written file so no file is left without an entity.
				gribFile.delete()
				return@withContext false
			}

			try {
				// If saving fails, the copied file is deleted, so a file exists only alongside its
				// entity.
				persistenceHelper.realm.write { createOrUpdate(meteo) }
			} catch (_: IOException) {
				gribFile.delete()
				return@withContext false
			}

			return@withContext true
		}

		return@withContext false
	}

	fun reDownloadAll() {
		viewModelScope.launch {
			availableMeteos.value
				.mapNotNull { it.id?.toUUID() }
				.forEach { ItemProcessingWorker.schedule(context, DownloadWorkItem("Meteo", it)) }
		}
	}

	// Passes on only entities whose file is absent or was deleted. Entities without a file path
	// are kept.
	override suspend fun delete(entities: List<Meteo>) {
		super.delete(entities.asSequence()
			.filter { it.gribFile(context)?.let { file -> !file.exists() || file.delete() } ?: false }
			.toList())
	}

	suspend fun onRefresh(withSwipe: Boolean) {
		// Sets the flag before any network work, so calls without a swipe that come later return
		// at once.
		if (!wasRefreshed.value || withSwipe) _wasRefreshed.value = true
		else return

		withContext(Dispatchers.IO) {
			var pageIndex = 0
			var offset = 0
			var total = 0
			val excludeIds = mutableListOf<UUID>()
			// A failed page returns (null, null), which sets offset to total and ends the loop.
			// The loop is also capped at 100 pages of 100 nodes each.
			do {
				val refreshed = refreshPage(withSwipe, excludeIds, offset)
				offset = refreshed.first ?: total
				total = refreshed.second ?: total
			} while (offset < total && ++pageIndex < 100)

			// System entries that were not returned but still have a local file are added to the
			// keep list.
			persistenceHelper.realm.query<Meteo>("isSystem == $0", true)
				.query("id != ALL $0", excludeIds.map { it.toRealmUUID() })
				.find()
				.asSequence()
				.filter { it.gribFile(context)?.exists() == true }
				.mapNotNull { it.id?.toUUID() }
				.toList()
				.also(excludeIds::addAll)

			// Deletes the remaining system entries, those neither returned nor backed by a file.
			// If every page failed, this removes all system entries that have no file.
			persistenceHelper.realm.write {
				query<Meteo>("isSystem == $0", true)
					.query("id != ALL $0", excludeIds.map { it.toRealmUUID() })
					.find()
					.also(::delete)
			}
		}
	}

	// Returns the next offset and the server's total count, or (null, null) when the query yields
	// no result.
	private suspend fun refreshPage(
		withSwipe: Boolean,
		excludeIds: MutableList<UUID>,
		offset: Int
	): Pair<Int?, Int?> = withContext(Dispatchers.IO) {
		// Reload is forced unless refreshed by swipe in debug build with expert mode enabled
		val forceReload = !withSwipe || !AppRegistry.DEBUG || !CommonPreferences.ExpertMode.get(context)
		val meteosResponse = apolloClient
			.query(GetPublicMeteosQuery(offset, 100, Optional.presentIfNotNull(forceReload)))
			.executeLoggingErrors()
			?.data?.result ?: return@withContext null to null
		// One timestamp serves the whole page so the age cutoff is the same for every node. Nodes
		// with no URL, an unparsable URL or no modified date are kept.
		val refreshDate = System.currentTimeMillis()

		// Drops meteos whose source was last modified 48 hours ago or earlier
		val meteos = meteosResponse.nodes
			.filter { node ->
				node.url
					?.toUrlOrNull()
					?.let { url ->
						headRequest(url).third?.let { modifiedDate ->
							(refreshDate - modifiedDate.time) < 48 * 60 * 60 * 1000
						} ?: true
					}
					?: true
			}
			.map { node ->
				node.toEntity()
					.also { meteo ->
						persistenceHelper.realm
							.query<Meteo>("id == $0", meteo.id)
							.first()
							.find().also { previousValue ->
								meteo.isDisplayed = previousValue?.isDisplayed ?: false
							}

						// The isDisplayed value is first copied from the stored entity with the
						// same id, so the user's choice survives the upsert; new entries start
						// hidden.
						meteo.synchronizedAt = RealmInstant.now()
					}
			}
			.also { excludeIds.addAll(it.mapNotNull { meteo -> meteo.id?.toUUID() }) }

		// UpdatePolicy.ALL overwrites existing records with the same primary key instead of
		// failing on duplicates.
		persistenceHelper.realm.write {
			meteos.forEach { meteo ->
				copyToRealm(meteo, updatePolicy = UpdatePolicy.ALL)
			}
		}

		// The offset advances by the count of returned nodes, before the 48-hour filter, so
		// dropped nodes do not shift later pages; e.g. offset 0 with 3 of 100 dropped gives next
		// offset 100.
		return@withContext Pair(offset + meteosResponse.nodes.size, meteosResponse.totalCount)
	}
}
