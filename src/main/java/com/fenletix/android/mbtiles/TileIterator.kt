package com.fenletix.android.mbtiles

import com.fenletix.android.mbtiles.model.Tile
import java.sql.ResultSet
import java.sql.SQLException
import java.util.NoSuchElementException

/**
 * Auxiliary class to iterate of tiles in database. The object itself must be closed via [close] or type-safe version [use]
 */
class TileIterator(
        private val rs: ResultSet,
        private val withData: Boolean = false,
        private val obsoleteYOrdering: Boolean = false): Iterator<Tile> {

    /**
     * Check whether there is a tile.
     */
    override fun hasNext(): Boolean {
        return try {
            // Closes the result set once it is exhausted, so a full iteration needs no explicit
            // close. Calling hasNext twice without next advances past a row.
            hasNextInternal().also {
                if (!it) {
                    close()
                }
            }
        } catch (e: SQLException) {
            // A database error ends iteration instead of propagating.
            false
        }
    }

    private fun hasNextInternal(): Boolean = rs.next()

    /**
     * Return tile. If there is no tile, the [NoSuchElementException] is thrown.
     */
    override fun next(): Tile {
        return try {
            Triple(
                    rs.getInt("zoom_level"),
                    rs.getInt("tile_column"),
                    rs.getInt("tile_row")
            ).let { (zoom, column, row) ->
                val tileRow = normalizeRow(row, zoom)
                // tile_data is read only when requested, as the key-only queries do not select it.
                val data = if (withData) rs.getBytes("tile_data") else null
                Tile(
                        zoomLevel = zoom,
                        tileColumn = column,
                        tileRow = tileRow,
                        data = data
                )
            }
        } catch (e: SQLException) {
            // Errors surface as the Iterator contract's exception, keeping only the message.
            throw NoSuchElementException(e.message)
        }
    }

    /**
     * Close this iterator.
     */
    fun close() {
        try {
            rs.close()
        } catch (e: SQLException) {
            // Ignore exception
        }
    }

    /**
     * Closes the iterator after block runs, whether it returns or throws.
     */
    fun use(block: (TileIterator) -> Tile): Tile {
        try {
            return block(this)
        } finally {
            close()
        }
    }

    private fun normalizeRow(row: Int, zoom: Int): Int = if (!obsoleteYOrdering) StrictMath.pow(2.0, zoom.toDouble()).toInt() - 1 - row else row
}
