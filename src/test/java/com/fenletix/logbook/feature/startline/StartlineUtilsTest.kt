/*
 * Unit tests for the Context extension calculate on a Startline that crosses the equator.
 * startlineReferenceTime is fixed to now, so the countdown comes out exact, and clearReferenceTime
 * resets it after each test. With the boat 0.1° south of the line, heading north, heading east
 * along the line, or with no usable course, each case checks which StartlineResult fields are
 * filled.
 */
package com.fenletix.logbook.feature.startline

import android.content.ContextWrapper
import com.fenletix.android.sensors.data.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// calculate only touches its Context when the start has passed, so an empty wrapper hosts the
// approach cases.
class StartlineUtilsTest {

    private val context = ContextWrapper(null)
    /**
     * A fixed instant in ms; line() puts the start secondsToStart seconds after it.
     */
    private val now = 1_700_000_000_000L

    // East-west line across the equator; the boat is 0.1 degrees south, heading north at 6 knots.
    private fun line(cog: Double = 0.0, secondsToStart: Long = 4000) =
        Startline(latA = 0.0, lngA = -0.01, latB = 0.0, lngB = 0.01, cog = cog, sog = 6.0,
            timestamp = now + secondsToStart * 1000)

    private val boat = LatLng(-0.1, 0.0)

    @After
    fun clearReferenceTime() {
        // The reference time is shared top-level state; left set, it would fix the time for other
        // tests.
        startlineReferenceTime = null
    }

    @Test
    fun approachingTheLineGivesDistanceAndTimeToBurn() = runBlocking {
        startlineReferenceTime = now
        val result = context.calculate(line(), boat)
        // 4000 s to go at 6 knots: ideally 6.667 NM out, actually 6.004 NM (3602 s) away.
        assertEquals(-4000L, result.countDown)
        assertEquals(6.6667, result.idealDistance!!, 1e-4)
        assertEquals(6.004, result.currentDistance!!, 1e-3)
        // 4000 s allowed less the 3602 s needed leaves 398 s to burn.
        assertEquals(398L, result.timeToBurn)
        assertEquals(0.0, result.intersection!!.latitude, 1e-9)
        assertEquals(0.0, result.intersection!!.longitude, 1e-9)
        // Lay lines run back along the boat's heading by the current distance, to its latitude.
        assertEquals(-0.1, result.layLineA!!.latitude, 1e-6)
        assertEquals(-0.01, result.layLineA!!.longitude, 1e-6)
        assertEquals(-0.1, result.layLineB!!.latitude, 1e-6)
    }

    @Test
    fun aCourseParallelToTheLineGivesOnlyTheCountdownData() = runBlocking {
        startlineReferenceTime = now
        val result = context.calculate(line(cog = 90.0), boat)
        assertEquals(-4000L, result.countDown)
        // Heading east the border line runs 6.667 NM (0.111 degrees) west of end A.
        assertEquals(0.0, result.borderLineEndA!!.latitude, 1e-9)
        // The border line lies 0.111° west of end A: -0.01 - 0.111 = -0.121.
        assertEquals(-0.1210, result.borderLineEndA!!.longitude, 1e-4)
        assertNull(result.intersection)
        assertNull(result.timeToBurn)
        assertNull(result.layLineA)
    }

    @Test
    fun aMissingOrNaNCourseGivesAnEmptyResult() = runBlocking {
        startlineReferenceTime = now
        // A NaN course and a missing pointB each give the default, empty StartlineResult.
        assertEquals(StartlineResult(), context.calculate(line(cog = Double.NaN), boat))
        assertEquals(StartlineResult(), context.calculate(line().apply { pointB = null }, boat))
    }
}
