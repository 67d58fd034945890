/*
 * Lets a map backend install its drawing code. Each setter stores a composable lambda in the
 * package-level variable of the same name without the set prefix, and a later call replaces the
 * earlier lambda. The parameters are positional and unnamed, so an implementation must keep to
 * their order and types exactly.
 */
package com.fenletix.android.map.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.fenletix.android.map.model.MarkerClusterDefinition
import com.fenletix.android.map.model.TileOverlay
import com.fenletix.android.map.model.ValuedLatLng
import com.fenletix.android.sensors.data.LatLng

/*
 * Setters through which a map implementation (e.g. GoogleMapPlugin) installs its drawing of the
 * shared map elements.
 */

fun setCircleImpl(impl: @Composable (MapContext, LatLng, Boolean, Color, Double, Color, Float, Any?, Boolean, Float, () -> Unit) -> Unit) {
    CircleImpl = impl
}

/**
 * Same shape as the bitmap variant, except that the icon here is an Int? rather than a Bitmap?.
 */
fun setMarkerWithResourceIdImpl(impl: @Composable (MapContext, LatLng, String, Offset, Boolean, Boolean, Int?, Offset, Float, String?, Boolean, Float, () -> Boolean, (MapContext) -> Unit, () -> Unit, (MapContext) -> Unit, (LatLng) -> Unit) -> Unit) {
    MarkerWithResourceIdImpl = impl
}

fun setMarkerWithBitmapImpl(impl: @Composable (MapContext, LatLng, String, Offset, Boolean, Boolean, Bitmap?, Offset, Float, String?, Boolean, Float, () -> Boolean, (MapContext) -> Unit, () -> Unit, (MapContext) -> Unit, (LatLng) -> Unit) -> Unit) {
    MarkerWithBitmapImpl = impl
}

/**
 * Unlike the two marker setters, this one has no String parameter, takes MapContext receiver
 * lambdas and ends with a composable content lambda.
 */
fun setMarkerInfoWindowImpl(impl: @Composable (MapContext, LatLng, Offset, Boolean, Boolean, Int?, Offset, Float, String?, Boolean, Float, () -> Boolean, MapContext.() -> Unit, () -> Unit, MapContext.() -> Unit, (LatLng) -> Unit, @Composable () -> Unit) -> Unit) {
    MarkerInfoWindowImpl = impl
}

fun setPolygonImpl(impl: @Composable MapContext.(List<LatLng>, Boolean, Color, Boolean, List<List<LatLng>>, Color, JointType, Float, Any?, Boolean, Float, MapContext.() -> Unit) -> Unit) {
    PolygonImpl = impl
}

fun setPolylineImpl(impl: @Composable MapContext.(List<LatLng>, Boolean, Color, Boolean, JointType, Any?, Boolean, Float, Float, MapContext.() -> Unit) -> Unit) {
    PolylineImpl = impl
}

/**
 * The only implementation that returns a value: a () -> Unit handed back to its caller.
 */
fun setTileOverlayImpl(impl: @Composable MapContext.(TileOverlay, Boolean, Float, Boolean, () -> Unit) -> () -> Unit) {
    TileOverlayImpl = impl
}

/**
 * Items and definition are typed with Any, so one lambda serves every value type.
 */
fun setMarkerClusterImpl(impl: @Composable MapContext.(List<ValuedLatLng<Any>>, MarkerClusterDefinition<Any>) -> Unit) {
    MarkerClusterImpl = impl
}
