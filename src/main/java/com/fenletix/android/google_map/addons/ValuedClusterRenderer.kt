/*
 * Draws clustering-library markers for points that carry a numeric value, used both for single
 * points and for clusters. The value comes from valueProvider. If directionProvider yields a
 * heading, the icon is the drawable that iconProvider picks for the value, rotated by that
 * heading. Otherwise the icon is a text label from formatter, drawn by a transparent
 * IconGenerator. A cluster uses the average value of its items and the heading of its
 * highest-valued item. Icons are rebuilt both when a marker is created and when it is updated.
 */
package com.fenletix.android.google_map.addons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.fenletix.android.google_map.R
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.image.createBitmap

internal class ValuedClusterRenderer<V : Any>(private val context: Context,
                                              map: GoogleMap?,
                                              clusterManager: ClusterManager<ValuedLatLngInternal<V>>,
                                              private val valueProvider: (V) -> Double,
                                              private val formatter: (Double) -> String,
                                              private val directionProvider: (V) -> Double?,
                                              private val iconProvider: (value: Double) -> Int)
    : DefaultClusterRenderer<ValuedLatLngInternal<V>>(context, map, clusterManager) {

    companion object {
        private val LOG_TAG = ValuedClusterRenderer::class.simpleName
    }

    /**
     * One generator is shared by every label icon; the transparent background leaves only the
     * styled text visible.
     */
    private val iconGenerator = IconGenerator(context).apply {
        setBackground(ColorDrawable(Color.TRANSPARENT))
        setTextAppearance(R.style.text_marker)
    }

    override fun onBeforeClusterItemRendered(item: ValuedLatLngInternal<V>, markerOptions: MarkerOptions) {
        // Items and clusters get the same z-index 401, so neither draws over the other by layer,
        // and both sit above markers with a lower z-index.
        markerOptions.icon(getItemIcon(item)).zIndex(401f)
    }

    override fun onClusterItemUpdated(item: ValuedLatLngInternal<V>, marker: Marker) {
        marker.setIcon(getItemIcon(item))
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ValuedLatLngInternal<V>>, markerOptions: MarkerOptions) {
        markerOptions.icon(getClusterIcon(cluster)).zIndex(401f)
    }

    override fun onClusterUpdated(cluster: Cluster<ValuedLatLngInternal<V>>, marker: Marker) {
        marker.setIcon(getClusterIcon(cluster))
    }

    /**
     * Only groups of two or more become a cluster marker; a group of one is drawn as its single
     * item.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ValuedLatLngInternal<V>>): Boolean = cluster.size > 1

    private fun getItemIcon(item: ValuedLatLngInternal<V>): BitmapDescriptor? {
        val direction = directionProvider(item.value)
        val value = valueProvider(item.value)
        // With a heading of 90.0 the source bitmap is rotated 90 degrees, and the new bitmap is
        // sized to the rotated bounds with filtering on; if the drawable cannot be turned into a
        // bitmap, the result is null and no descriptor is made.
        var bitmap = if (direction != null) with(Matrix()) {
            context.createBitmap(iconProvider(value))?.let { sourceBitmap ->
                setRotate(direction.toFloat())
                Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, this, true)
            }
        } else iconGenerator.makeIcon(formatter(value))
        // A RuntimeException from building the descriptor is logged in debug builds and sent to
        // Crashlytics otherwise, and the method returns null instead of throwing.
        return try {
            bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
        } catch (exp: RuntimeException) {
            if (AppRegistry.DEBUG) Log.println(Log.ERROR, LOG_TAG,
                    (exp.localizedMessage ?: exp.message ?: exp::class.java.simpleName) + "\n" + Log.getStackTraceString(exp))
            else FirebaseCrashlytics.getInstance().recordException(exp)
            null
        }
    }

    private fun getClusterIcon(cluster: Cluster<ValuedLatLngInternal<V>>): BitmapDescriptor? {
        // The heading comes from the item with the largest value; for an empty cluster the item is
        // null, so the label path is taken.
        val item = cluster.items.maxByOrNull { valueProvider(it.value) }
        val direction = item?.value?.let { item -> directionProvider(item) }
        // An empty list averages to NaN, which becomes 0.0; values 2.0, 4.0 and 9.0 give 5.0, with
        // the heading taken from the 9.0 item.
        val value: Double = cluster.items.map { valueProvider(it.value) }.average().takeUnless { it.isNaN() } ?: 0.0
        val bitmap = if (direction != null) with(Matrix()) {
            context.createBitmap(iconProvider(value))?.let { sourceBitmap ->
                setRotate(direction.toFloat())
                Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, this, true)
            }
        } else iconGenerator.makeIcon(formatter(value))
        // This call has no catch, so an exception from fromBitmap propagates to the renderer.
        return bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
    }
}
