/*
 * Wraps a coordinate and a payload so the clustering library can index it in its quadtree and
 * manage it as a cluster item. The quadtree point is projected once at construction, while the map
 * position is converted anew on each call. Title, snippet and z-index are always null.
 */
package com.fenletix.android.google_map.addons

import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.geometry.Point
import com.google.maps.android.projection.SphericalMercatorProjection
import com.google.maps.android.quadtree.PointQuadTree
import com.fenletix.android.sensors.data.LatLng

data class ValuedLatLngInternal<E : Any>(val latLng: LatLng, val value: E) : PointQuadTree.Item, ClusterItem {
    companion object {
        /**
         * A world width of 1.0 places every projected point in the unit square, and this one
         * projection is shared by all instances.
         */
        private val projection = SphericalMercatorProjection(1.0)
    }

    /**
     * Computed once per instance, so a copy with a new latLng gets its own point.
     */
    private val point: Point = projection.toPoint(latLng.toGLatLng())

    override fun getPoint(): Point = point

    override fun getPosition(): com.google.android.gms.maps.model.LatLng = latLng.toGLatLng()

    @Deprecated("Remove and use google_map's version")
    fun LatLng.toGLatLng(): com.google.android.gms.maps.model.LatLng =
            com.google.android.gms.maps.model.LatLng(latitude, longitude)

    override fun getZIndex(): Float? = null
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
}
