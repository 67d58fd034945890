/*
 * Resolves where a MapFile's tile database and its journal sit on disk: the same "MapFiles"
 * directory and originId-based UUID, differing only by extension.
 */
package com.fenletix.logbook.feature.tiles.realm

import android.content.Context
import com.fenletix.android.fs.entityFile
import com.fenletix.android.persistence.toUUID
import java.io.File

fun MapFile.tilesFile(context: Context): File? = context.entityFile(directory = "MapFiles", uuid = this.originId.toUUID(), extension = "mbtiles")
fun MapFile.tilesJournalFile(context: Context): File? = context.entityFile(directory = "MapFiles", uuid = this.originId.toUUID(), extension = "mbtiles-journal")
