/*
 * Backs the list of imported MBTiles map files, which are stored as `MapFile` entities in Realm,
 * sorted by name and searchable case-insensitively by name or attribution. `delete` first removes
 * each entity's journal and tiles files. It then passes on only the entities whose files are gone.
 * `addFile` copies a picked document into a new entity's tiles file and validates it as MBTiles
 * before writing the entity. `toggleDisplayed` flips the `displayed` flag inside a Realm write
 * transaction.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.ui.entity.EntityListViewModel
import com.fenletix.logbook.feature.tiles.realm.MapFile
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import com.fenletix.logbook.feature.tiles.realm.tilesJournalFile
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmUUID
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapFileListViewModel @Inject constructor(
	@ApplicationContext val context: Context,
	persistenceHelper: PersistenceHelper,
) : EntityListViewModel<MapFile>(
	MapFile::class,
	persistenceHelper,
	true,
	{ query("TRUEPREDICATE") },
	"name" to Sort.ASCENDING,
	{ query("(name CONTAINS[c] \$0 OR attribution CONTAINS[c] \$0)", it) }
) {

	companion object {
		internal val LOG_TAG = MapFileListViewModel::class.simpleName
	}

	override suspend fun delete(entities: List<MapFile>) {
		// Only entities whose tile files are gone (or could be removed) get deleted
		super.delete(entities = entities
			.asSequence()
			.filter { it.tilesJournalFile(context)?.let { !it.exists() || it.delete() } ?: false }
			.filter { it.tilesFile(context)?.let { !it.exists() || it.delete() } ?: false }
			.toList())
	}

	suspend fun addFile(uri: Uri): Unit = withContext(Dispatchers.IO) {
		// A last segment such as "Maps/alps.mbtiles.tmp" becomes "alps.mbtiles": the extension is
		// kept and anything after its last occurrence is dropped. A name without ".mbtiles" is
		// kept unchanged.
		val baseName = uri.lastPathSegment?.split("/")?.lastOrNull()?.replaceAfterLast(".mbtiles", "") ?: ""
		val mapFile = MapFile(RealmUUID.random()).apply { originId = id ?: originId }
		mapFile.tilesFile(context)?.also { file ->
			try {
				context.contentResolver?.openInputStream(uri)?.use { input ->
					FileOutputStream(file).use { output -> input.copyTo(output) }
				}
				// Opening as MBTiles and reading its metadata validates the copy; on failure nothing is
				// written to Realm, but the copied file remains on disk.
				runCatching { MBTiles(file).apply { metadata } }
					.onFailure { e ->
						if (AppRegistry.DEBUG) {
							val message = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
							Log.println(Log.ERROR, LOG_TAG, message + "\n" + Log.getStackTraceString(e))
						} else {
							FirebaseCrashlytics.getInstance().recordException(e)
						}
					}
					.getOrNull()
					?.also { mbTiles ->
						mapFile.apply {
							// A blank tileset name in the metadata falls back to the file name
							// derived above.
							name = mbTiles.metadata.tilesetName.takeIf(String::isNotBlank) ?: baseName
							this.file = file.absolutePath
							attribution = mbTiles.metadata.attribution
						}.let { persistenceHelper.realm.write { createOrUpdate(it) } }
					}
			} catch (e: IOException) {
				// An I/O failure while copying removes the partly written file, and no entity is
				// written.
				file.delete()
			}
		}
	}

	fun toggleDisplayed(item: MapFile) {
		viewModelScope.launch(Dispatchers.IO) {
			persistenceHelper.realm
				.write {
					// `findLatest` resolves the item inside this transaction. If the object no
					// longer exists it yields null and nothing changes. The new value is the
					// inverse of the flag on the passed-in copy.
					findLatest(item)
						?.displayed = !item.displayed
				}
		}
	}

}
