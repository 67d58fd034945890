/*
 * Checks the tile numbers and counts that TilesRange derives from bounds and zoom, and the edge
 * coordinates of a RectTile.
 */
package com.fenletix.logbook.feature.tiles.model

import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Test

class TilesRangeTest {

    @Test
    fun boundsAroundTheOriginCoverTheFourZoomOneTiles() {
        // At zoom 1 the world is 2×2 tiles, split at 0° both ways. ±10° crosses both splits, so x
        // and y run 0..1 and the count is 2×2 = 4.
        val range = TilesRange(LatLngBounds(LatLng(-10.0, -10.0), LatLng(10.0, 10.0)), 1)
        assertEquals(listOf(0, 0, 1, 1), listOf(range.minX, range.minY, range.maxX, range.maxY))
        assertEquals(4L, range.count())
    }

    @Test
    fun swappedCornersStillGiveAnOrderedRange() {
        // Northeast of the world first: the tile numbers come out reversed and are reordered.
        val range = TilesRange(LatLngBounds(LatLng(40.0, 20.0), LatLng(-40.0, -20.0)), 3)
        assertEquals(listOf(3, 3, 4, 4), listOf(range.minX, range.minY, range.maxX, range.maxY))
    }

    @Test
    fun theWholeWorldAtZoom17CountsBeyondInt() {
        // (131071+1)² = 17,179,869,184, which is beyond Int's 2,147,483,647, so count must return
        // a Long.
        assertEquals(17_179_869_184L, TilesRange(0, 0, 131_071, 131_071).count())
    }

    @Test
    fun aTileSpansItsFirstToLastPixel() {
        // east sits 360/512 = 0.703125 short of 0°, the west edge of the tile's last pixel when
        // the world is 512 pixels wide at zoom 1. north is the Web Mercator limit.
        val tile = RectTile(0, 0, 1)
        assertEquals(-180.0, tile.west, 1e-9)
        assertEquals(-0.703125, tile.east, 1e-9)
        assertEquals(85.0511287798, tile.north, 1e-9)
        assertEquals(0.7031073524, tile.south, 1e-9)
    }
}
