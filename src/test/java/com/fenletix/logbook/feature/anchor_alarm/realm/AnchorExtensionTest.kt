/*
 * Exercises the Anchor extensions that decide the anchor alarm, using unmanaged objects: isSet,
 * isOutside, withPolygon, polygon, and the list extension addCoordinateToPolygon. The anchor
 * helper builds each case from a nullable position, a nullable radius and a flat coordinates list
 * read in pairs as latitude then longitude. Together the tests pin the rules. An anchor needs a
 * position plus either a radius or at least three polygon vertices, a polygon decides over the
 * radius, and an anchor that is not set never reports the boat outside.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.travel
import com.fenletix.android.units.LengthUnit
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmUUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

// Unmanaged Anchor objects: no Realm is opened, so this runs as plain JUnit.
// A fixed originId keeps RealmUUID.random() out: its first use makes Kotlin probe android.os.Build outside any
// Robolectric sandbox, which breaks Robolectric tests run later in the same JVM.
class AnchorExtensionTest {

    private val originId = RealmUUID.from("00000000-0000-0000-0000-00000000a4c0")

    /**
     * Defaults give an inactive anchor with no position, no radius and no extra vertices, so each
     * case sets only what it tests.
     */
    private fun anchor(latitude: Double? = null, longitude: Double? = null, radius: Double? = null,
                       coordinates: RealmList<Double> = realmListOf(), isActive: Boolean = false) =
        Anchor(originId = originId, latitude = latitude, longitude = longitude, radius = radius,
            coordinates = coordinates, isActive = isActive)

    private val anchorPosition = LatLng(50.0, 14.0)

    private fun circleAnchor(radius: Double?) =
        anchor(latitude = anchorPosition.latitude, longitude = anchorPosition.longitude, radius = radius, isActive = true)

    /** Anchor at (0, 0) with extra polygon vertices (0, 0.01) and (0.01, 0.01), plus a huge radius. */
    private fun triangleAnchor() =
        anchor(latitude = 0.0, longitude = 0.0, radius = 1_000_000.0, coordinates = realmListOf(0.0, 0.01, 0.01, 0.01))

    @Test
    fun boatFartherThanTheRadiusFromTheAnchorHasDragged() {
        val anchor = circleAnchor(radius = 50.0)
        // 49 m east stays inside the 50 m radius, and 51 m is outside whether east or at bearing
        // 200, so distance alone decides, whatever the direction.
        assertFalse(anchor.isOutside(anchorPosition.travel(90.0, 49.0, LengthUnit.METER)))
        assertTrue(anchor.isOutside(anchorPosition.travel(90.0, 51.0, LengthUnit.METER)))
        assertTrue(anchor.isOutside(anchorPosition.travel(200.0, 51.0, LengthUnit.METER)))
        assertFalse(anchor.isOutside(anchorPosition))
    }

    @Test
    fun anchorWithoutPositionOrRadiusIsNotSetAndNeverAlarms() {
        val far = LatLng(51.0, 15.0)
        val noRadius = circleAnchor(radius = null)
        val noPosition = anchor(radius = 50.0)
        assertFalse(noRadius.isSet())
        assertFalse(noPosition.isSet())
        // A point a degree away in both axes, over 100 km, still raises no alarm when the anchor
        // is not set.
        assertFalse(noRadius.isOutside(far))
        assertFalse(noPosition.isOutside(far))
        assertTrue(circleAnchor(radius = 50.0).isSet())
    }

    @Test
    fun polygonDecidesOverTheRadius() {
        val anchor = triangleAnchor()
        // The anchor's own position is the polygon's first vertex, followed by the coordinate
        // pairs in order.
        assertEquals(listOf(LatLng(0.0, 0.0), LatLng(0.0, 0.01), LatLng(0.01, 0.01)), anchor.polygon)
        // Well within the 1000 km radius, but outside the triangle.
        assertTrue(anchor.isOutside(LatLng(0.008, 0.002)))
        assertFalse(anchor.isOutside(LatLng(0.002, 0.008)))
        // A vertex counts as inside.
        assertFalse(anchor.isOutside(LatLng(0.0, 0.01)))
    }

    @Test
    fun polygonNeedsPairedCoordinatesAndThreeVertices() {
        // An odd count is not a polygon; the radius still applies.
        val odd = anchor(latitude = 0.0, longitude = 0.0, radius = 10.0, coordinates = realmListOf(0.0, 0.01, 0.01))
        assertFalse(odd.withPolygon)
        assertNull(odd.polygon)
        // (0.01, 0.01) is roughly 1.5 km from (0, 0), far past the 10 m radius.
        assertTrue(odd.isOutside(LatLng(0.01, 0.01)))
        // One extra pair gives two vertices, no area to leave: without a radius the anchor is not set.
        val twoPoints = anchor(latitude = 0.0, longitude = 0.0, coordinates = realmListOf(0.0, 0.01))
        assertFalse(twoPoints.isSet())
        assertNull(twoPoints.polygon)
        assertFalse(twoPoints.isOutside(LatLng(1.0, 1.0)))
    }

    @Test
    fun newVertexIsAppendedUpToThreePointsThenInsertedBesideTheNearestEdge() {
        val p0 = LatLng(0.0, 0.0)
        val p1 = LatLng(0.0, 1.0)
        val p2 = LatLng(1.0, 1.0)
        val p3 = LatLng(1.0, 0.0)
        val triangle = mutableListOf(p0, p1, p2)
        // With only three vertices, the new point is simply appended at the end.
        triangle.addCoordinateToPolygon(p3)
        assertEquals(listOf(p0, p1, p2, p3), triangle)

        // Nearest vertex p1, its nearer neighbour p2: goes between them.
        val nearEdge12 = LatLng(0.4, 1.1)
        val square = mutableListOf(p0, p1, p2, p3)
        square.addCoordinateToPolygon(nearEdge12)
        // (0.4, 1.1) is nearest p1; of p1's neighbours, p2 is 0.6 degrees of latitude away and p0
        // a full degree of longitude, so the point lands at index 2.
        assertEquals(listOf(p0, p1, nearEdge12, p2, p3), square)

        // Nearest vertex p3, nearer neighbour p0 (wrapping): goes on the closing edge, at the start.
        val nearEdge30 = LatLng(0.6, -0.1)
        val square2 = mutableListOf(p0, p1, p2, p3)
        square2.addCoordinateToPolygon(nearEdge30)
        // Inserting on the edge from the last vertex back to the first puts the point at index 0,
        // not after p3; assertSame checks it is the very object passed in.
        assertSame(nearEdge30, square2.first())
        assertEquals(listOf(p0, p1, p2, p3), square2.drop(1))
    }
}
