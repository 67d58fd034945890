/*
 * Holds the composable implementations for the map, circles, markers, info windows, polygons,
 * polylines and marker clusters that GoogleMapPlugin installs during construction. Each lambda
 * only forwards its arguments, unchanged and in order, to a GoogleMapPluginLambdaN object or
 * function or to GoogleMapMarkerContent. The lambdas typed on (MapContext, …) receive the context
 * as their first parameter. The ones typed as MapContext.(…) receive it as the receiver and pass
 * it on as this. The type of each lambda must match the setter it is given to, so changing a
 * parameter list means changing the setter, this lambda and the callee together.
 */
package com.fenletix.android.google_map

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.fenletix.android.map.model.MarkerClusterDefinition
import com.fenletix.android.map.model.ValuedLatLng
import com.fenletix.android.map.ui.JointType
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.main.ScreenContext
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Implementations of mapping compose functions for Google Map Compose SDK
 */
object ComposableSingletonsGoogleMapPlugin {
	/**
	 * Map composable
	 */
	internal val lambda_1: @Composable (ScreenContext, Boolean, String, List<String>, LatLngBounds?, ClosedFloatingPointRange<Float>) -> Unit =
		{ context, isLocationEnabled, feature, arguments, inputBounds, zoomBounds ->
			with(GoogleMapPluginLambda1) { context.invoke(isLocationEnabled, feature, arguments, inputBounds, zoomBounds) }
		}

	/**
	 * Implementation of circle plotting using GMC SDK
	 */
	internal val lambda_2: @Composable (MapContext, LatLng, Boolean, Color, Double, Color, Float, Any?, Boolean, Float, () -> Unit) -> Unit =
		{ context, center, clickable, fillColor, radius, strokeColor, strokeWidth, tag, visible, zIndex, onClick ->
			with(GoogleMapPluginLambda2) {
				// with brings the invoke extension of GoogleMapPluginLambda2 into scope, so
				// context becomes its receiver. Every other argument is passed by position, so
				// reordering parameters here without reordering them in invoke would silently swap
				// same-typed values such as fillColor and strokeColor.
				context.invoke(center, clickable, fillColor, radius, strokeColor, strokeWidth, tag, visible, zIndex, onClick)
			}
		}

	/**
	 * Implementation of marker plotting using GMC SDK
	 */
	internal val lambda_3: @Composable (MapContext, LatLng, String, Offset, Boolean, Boolean, Int?, Offset, Float, String?, Boolean, Float, () -> Boolean, (MapContext) -> Unit, () -> Unit, (MapContext) -> Unit, (LatLng) -> Unit) -> Unit =
		{ context, location, title, anchor, draggable, flat, icon, infoAnchor, rotation, snippet, visible, zIndex, onClick, onDragStart, onInfoWindowClick, onDragEnd, onDrag ->
			with(GoogleMapPluginLambda3) {
				// The callbacks are passed by position, and several share the same type:
				// onDragStart and onDragEnd are both (MapContext) -> Unit. Swapping them would
				// still compile but would fire them at the wrong time. This lambda differs from
				// lambda_4 only in that its icon is an Int? rather than a Bitmap?.
				context.invoke(location, title, anchor, draggable, flat, icon, infoAnchor, rotation, snippet, visible, zIndex,
					onClick, onDragStart, onInfoWindowClick, onDragEnd, onDrag)
			}
		}

	/**
	 * Implementation of marker plotting using GMC SDK based on Bitmap
	 */
	internal val lambda_4: @Composable (MapContext, LatLng, String, Offset, Boolean, Boolean, Bitmap?, Offset, Float, String?, Boolean, Float, () -> Boolean, (MapContext) -> Unit, () -> Unit, (MapContext) -> Unit, (LatLng) -> Unit) -> Unit =
		{ context, location, title, anchor, draggable, flat, icon, infoAnchor, rotation, snippet, visible, zIndex, onClick, onDragStart, onInfoWindowClick, onDragEnd, onDrag ->
			context.GoogleMapMarkerContent(location, title, anchor, draggable, flat, icon, infoAnchor, rotation, snippet, visible, zIndex,
				onClick, onDragStart, onInfoWindowClick, onDragEnd, onDrag)
		}

	/**
	 * Implementation of marker info window plotting using GMC SDK rendering composable content
	 */
	internal val lambda_5: @Composable (MapContext, LatLng, Offset, Boolean, Boolean, Int?, Offset, Float, String?, Boolean, Float, () -> Boolean, MapContext.() -> Unit, () -> Unit, MapContext.() -> Unit, (LatLng) -> Unit, @Composable () -> Unit) -> Unit =
		{ context, location, anchor, draggable, flat, icon, infoAnchor, rotation, title, visible, zIndex, onClick, onInfoWindowClick, onInfoWindowClose, onInfoWindowLongClick, onPositionChanged, content ->
			GoogleMapPluginLambda5(context, location, anchor, draggable, flat, icon, infoAnchor, rotation, title, visible, zIndex,
				onClick, onInfoWindowClick, onInfoWindowClose, onInfoWindowLongClick, onPositionChanged, content)
		}

	/**
	 * Implementation of polygon plotting using GMC SDK
	 */
	internal val lambda_6: @Composable MapContext.(List<LatLng>, Boolean, Color, Boolean, List<List<LatLng>>, Color, JointType, Float, Any?, Boolean, Float, MapContext.() -> Unit) -> Unit =
		{ points, clickable, strokeColor, visible, holes, fillColor, jointType, strokeWidth, tag, geodesic, zIndex, onClick ->
			GoogleMapPluginLambda6(this, points, clickable, strokeColor, visible, holes, fillColor, jointType, strokeWidth, tag, geodesic, zIndex, onClick)
		}

	/**
	 * Implementation of polyline plotting using GMC SDK
	 */
	internal val lambda_7: @Composable MapContext.(List<LatLng>, Boolean, Color, Boolean, JointType, Any?, Boolean, Float, Float, MapContext.() -> Unit) -> Unit =
		{ points, clickable, strokeColor, visible, jointType, tag, geodesic, strokeWidth, zIndex, onClick ->
			GoogleMapPluginLambda7(this, points, clickable, strokeColor, visible, jointType, tag, geodesic, strokeWidth, zIndex, onClick)
		}

	/**
	 * Implementation of cluster markers plotting using GMC SDK
	 */
	internal val lambda_8: @Composable MapContext.(List<ValuedLatLng<Any>>, MarkerClusterDefinition<Any>) -> Unit =
		{ items, definition -> GoogleMapPluginLambda8(this, items, definition) }
}
