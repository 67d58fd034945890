/*
 * Deletes a MapOverlay's stored files before its record, and copies picked content into a local
 * file on the IO dispatcher.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.net.Uri
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.imageFile
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapOverlayDetailViewModel @Inject constructor(@ApplicationContext private val context: Context, persistenceHelper: PersistenceHelper) : EntityDetailViewModel<MapOverlay>(MapOverlay::class, persistenceHelper) {
    override suspend fun performDelete(entity: MapOverlay) {
        // A null or missing file counts as deleted, so only a failed delete yields false.
        val imageOk = entity.imageFile(context)?.let { file -> !file.exists() || file.delete() }
            ?: true
        val tilesOk = entity.tilesFile(context)?.let { file -> !file.exists() || file.delete() }
            ?: true
        // Remove all files next to the image whose name starts with the entity id
        val filesOk = entity.imageFile(context)?.parentFile?.listFiles { _, name -> entity.id?.let { name.startsWith(it.toString()) } == true }
            ?.map { file -> !file.exists() || file.delete() }
            ?.takeIf { it.isNotEmpty() }
            ?.reduce { left, right -> left && right }
            ?: true
        // On any failed removal the record is kept and no error is raised.
        if (imageOk && tilesOk && filesOk) super.performDelete(entity)
    }

    fun getFile(entity: MapOverlay) = entity.imageFile(context)

    /**
     * Returns the bytes copied, or null if the uri cannot be opened; FileOutputStream overwrites
     * the destination.
     */
    suspend fun copy(uri: Uri, destination: File): Long? = withContext(Dispatchers.IO) {
        context.contentResolver?.openInputStream(uri)
            ?.use { inputStream -> FileOutputStream(destination).use { inputStream.copyTo(it) } }
    }
}
