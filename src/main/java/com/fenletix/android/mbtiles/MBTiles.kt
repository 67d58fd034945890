package com.fenletix.android.mbtiles

import com.fenletix.android.mbtiles.model.MetadataEntry
import com.fenletix.android.mbtiles.model.Tile
import java.io.File
import java.io.InputStream
import java.sql.SQLException
import org.apache.commons.io.IOUtils

/**
 * The main class for managing MBTile database.
 */
class MBTiles(file: File) : AutoCloseable {

    private val connection = SQLHelper.establishConnection(file)
    /**
     * Set it before reading or writing tiles; when true, rows are stored as given instead of being
     * flipped per zoom level.
     */
    var obsoleteYOrdering: Boolean = false

    init {
        // Create basic tables
        SQLHelper.createTable(connection, "metadata", "(name text, value text)",
                "CREATE UNIQUE INDEX name ON metadata (name);")
        SQLHelper.createTable(connection, "tiles", "(zoom_level integer, tile_column integer, tile_row integer, tile_data blob)",
                "CREATE UNIQUE INDEX tile_index ON tiles (zoom_level, tile_column, tile_row);")
    }

    /**
     * Gets or sets the Metadata entry.
     */
    var metadata: MetadataEntry = NO_METADATA
        get() {
            // Loads lazily on first read; the sentinel is compared by equality, so a real entry
            // equal to NO_METADATA would be reloaded each time.
            if (field == NO_METADATA) {
                SQLHelper.select(connection, "metadata").use { rs ->
                    field = MetadataEntry()
                    while (rs.next()) {
                        val key = rs.getString("name")
                        val value = rs.getString("value")
                        // Keys listed in the required pairs go to the required slots, everything
                        // else is kept as custom. A null name or value in a row throws here.
                        if (field.requiredKeyValuePairs.map { it.key }.contains(key)) {
                            field.addKeyValue(key!!, value!!)
                        } else {
                            field.addCustomKeyValue(key!!, value!!)
                        }
                    }
                }
            }
            return field
        }
        set(metadata) {
            metadata.requiredKeyValuePairs.forEach { (key, value) ->
                saveMetadataEntry("$key", "$value")
            }
            metadata.customKeyValuePairs.forEach { (key, value) ->
                saveMetadataEntry("$key", "$value")
            }
            // Cached only after every entry is written, so a failure part way leaves the old cache
            // in place.
            field = metadata
        }

    /**
     * Inserts or updates a single metadata entry
     */
    private fun saveMetadataEntry(key: String, value: String) {
        try {
            connection.prepareStatement("INSERT INTO metadata (name, value) VALUES (?, ?);").use {
                it.setString(1, key)
                it.setString(2, value)
                it.executeUpdate()
            }
        } catch (e: SQLException) {
            // Reached when the insert fails, typically on the unique name index; any other
            // SQLException also lands here and the update then affects no row.
            connection.prepareStatement("UPDATE metadata SET name=?, value=? WHERE name=?;").use {
                it.setString(1, key)
                it.setString(2, value)
                it.setString(3, key)
                it.executeUpdate()
            }
        }
    }

    /**
     * Returns an iterator of tiles. After reading tiles the iterator itself must be closed (via [TileIterator.close] or type-safe version
     * [TileIterator.use]
     */
    fun getTiles(): TileIterator {
        // Only the key columns are selected and withData is false, so these tiles carry no data.
        return TileIterator(SQLHelper.select(connection, "tiles", listOf("zoom_level", "tile_column", "tile_row")), false, obsoleteYOrdering)
    }

    /**
     * Get the total count of available tiles.
     */
    fun getTileCount(): Long {
        return SQLHelper.count(connection, "tiles")
    }

    /**
     * Checks the existence of a tile with its [zoom], [column] and [row] (normalized)
     */
    fun existTile(zoom: Int, column: Int, row: Int): Boolean {
        return SQLHelper.exists(connection, "tiles", "zoom_level" to zoom, "tile_column" to column, "tile_row" to normalizeRow(row, zoom))
    }

    /**
     * Get a tile by its [zoom], [column] and [row] (normalized)
     */
    fun getTile(zoom: Int, column: Int, row: Int): Tile? {
        val iterator = TileIterator(
                SQLHelper.select(connection, "tiles",
                        listOf("zoom_level", "tile_column", "tile_row", "tile_data"),
                        "zoom_level" to zoom,
                        "tile_column" to column,
                        "tile_row" to normalizeRow(row, zoom)),
                true,
                obsoleteYOrdering
        )
        // The iterator is closed even if reading throws; at most one tile is read since the key
        // columns are unique.
        try {
            return if (iterator.hasNext()) iterator.next() else null
        } finally {
            iterator.close()
        }
    }

    /**
     * Gets an iterator of tiles by [zoom] level, tile column [startCol] to [endCol] and tile row [startRow] to [endRow] (normalized).
     * After reading tiles the iterator itself must be closed (via [TileIterator.close] or type-safe version [TileIterator.use]
     */
    fun getTiles(zoom: Int, startCol: Int, endCol: Int, startRow: Int, endRow: Int, withData: Boolean = true): TileIterator {
        return TileIterator(connection.prepareStatement("SELECT zoom_level, tile_column, tile_row, tile_data FROM tiles WHERE zoom_level=? AND tile_column BETWEEN ? AND ? AND tile_row BETWEEN ? AND ?;").let {
            it.setInt(1, zoom)
            it.setInt(2, startCol)
            it.setInt(3, endCol)
            // When rows are flipped, a larger requested row becomes a smaller stored row, so the
            // bounds swap places to keep BETWEEN low-to-high. Example at zoom 2: rows 0..1 flip to
            // 3..2, bound as 2..3.
            it.setInt(if (obsoleteYOrdering) 4 else 5, normalizeRow(startRow, zoom))
            it.setInt(if (obsoleteYOrdering) 5 else 4, normalizeRow(endRow, zoom))
            it.executeQuery()!!
        }, withData, obsoleteYOrdering)
    }

    /**
     * Stores [inputStream] in the database with its [zoom] level, tile column [column] and tile row [row] (normalized)
     */
    fun saveTile(inputStream: InputStream, zoom: Int, column: Int, row: Int) {
        saveTile(IOUtils.toByteArray(inputStream), zoom, column, row)
    }

    /**
     * Stores [file] in the database with its [zoom] level, tile column [column] and tile row [row] (normalized)
     */
    fun saveTile(file: File, zoom: Int, column: Int, row: Int) {
        file.inputStream().use { saveTile(it, zoom, column, row) }
    }

    /**
     * Stores [bytes] in the database with its [zoom] level, tile column [column] and tile row [row] (normalized)
     */
    fun saveTile(bytes: ByteArray, zoom: Int, column: Int, row: Int) {
        try {
            SQLHelper.insert(connection, "tiles",
                    "zoom_level" to zoom,
                    "tile_column" to column,
                    "tile_row" to normalizeRow(row, zoom),
                    "tile_data" to bytes)
        } catch (e: SQLException) {
            // Falls back to updating tile_data when the insert fails, which the unique tile_index
            // makes happen for an existing zoom/column/row.
            SQLHelper.update(connection, "tiles", mapOf("zoom_level" to zoom,
                    "tile_column" to column,
                    "tile_row" to normalizeRow(row, zoom)),
                    "tile_data" to bytes)
        }
    }

    /**
     * Removes a tile from the database with its [zoom] level, tile column [column] and tile row [row] (normalized). If the
     * deletion was successful it returns true, otherwise - false.
     */
    fun removeTile(zoom: Int, column: Int, row: Int): Boolean {
        return SQLHelper.delete(connection, "tiles",
                "zoom_level" to zoom,
                "tile_column" to column,
                "tile_row" to normalizeRow(row, zoom))
    }

    /**
     * Executes a query in the database
     */
    fun execute(sql: String): Boolean {
        return SQLHelper.execute(connection, sql)
    }

    /**
     * Truncate the tiles table (delete all tiles)
     */
    fun clear() {
        SQLHelper.truncateTable(connection, "tiles")
    }

    /**
     * Close errors are swallowed so close stays quiet when used from use blocks.
     */
    override fun close() {
        try {
            connection.close()
        } catch (e: SQLException) {
            // Ignore exception
        }
    }

    /**
     * Auxiliary function for row normalisation
     */
    private fun normalizeRow(row: Int, zoom: Int): Int = if (!obsoleteYOrdering) StrictMath.pow(2.0, zoom.toDouble()).toInt() - 1 - row else row

    companion object {
        private val NO_METADATA = MetadataEntry(name = "NO_METADATA")
    }
}
