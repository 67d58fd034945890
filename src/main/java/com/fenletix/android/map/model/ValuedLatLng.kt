/*
 * Pairs a LatLng with a value, projecting it to Mercator for quadtree searches.
 */
package com.fenletix.android.map.model

import com.fenletix.android.sensors.data.LatLng

data class ValuedLatLng<E: Any>(val latLng: LatLng, val value: E) : PointQuadTree.Item {
    override val point get() = MercatorProjection.toPoint(latLng)
}
