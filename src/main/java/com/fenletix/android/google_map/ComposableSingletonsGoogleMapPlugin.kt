package com.fenletix.android.google_map

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
	internal val lambda_1: Function8<ScreenContext, Boolean, String, List<String>, LatLngBounds, ClosedFloatingPointRange<Float>, Composer, Int, Unit> =
		composableLambdaInstance(
			857882460,
			false,
			GoogleMapPluginLambda1
		) as Function8<ScreenContext, Boolean, String, List<String>, LatLngBounds, ClosedFloatingPointRange<Float>, Composer, Int, Unit>

	/**
	 * Implementation of circle plotting using GMC SDK
	 */
	internal val lambda_2: Function14<MapContext, LatLng, Boolean, Color, Double, Color, Float, Any?, Boolean, Float, Function0<Unit>, Composer, Int, Int, Unit> =
		composableLambdaInstance(
			-1322953720,
			false,
			GoogleMapPluginLambda2
		) as Function14<MapContext, LatLng, Boolean, Color, Double, Color, Float, Any?, Boolean, Float, Function0<Unit>, Composer, Int, Int, Unit>

	/**
	 * Implementation of marker plotting using GMC SDK
	 */
	internal val lambda_3: Function20<MapContext, LatLng, String, Offset, Boolean, Boolean, Int, Offset, Float, String, Boolean, Float, Function0<Boolean>, Function1<MapContext, Unit>, Function0<Unit>, Function1<MapContext, Unit>, Function1<LatLng, Unit>, Composer?, Int, Int, Unit> =
		composableLambdaInstance(
			1427230306,
			false,
			GoogleMapPluginLambda3
		) as Function20<MapContext, LatLng, String, Offset, Boolean, Boolean, Int, Offset, Float, String, Boolean, Float, Function0<Boolean>, Function1<MapContext, Unit>, Function0<Unit>, Function1<MapContext, Unit>, Function1<LatLng, Unit>, androidx.compose.runtime.Composer?, Int, Int, Unit>

	/**
	 * Implementation of marker plotting using GMC SDK based on Bitmap
	 */
	internal val lambda_4: Function20<MapContext, LatLng, String, Offset, Boolean, Boolean, Bitmap, Offset, Float, String, Boolean, Float, Function0<Boolean>, Function1<MapContext, Unit>, Function0<Unit>, Function1<MapContext, Unit>, Function1<LatLng, Unit>, Composer?, Int, Int, Unit> =
		composableLambdaInstance(
			218774040,
			false,
			GoogleMapPluginLambda4
		) as Function20<MapContext, LatLng, String, Offset, Boolean, Boolean, Bitmap, Offset, Float, String, Boolean, Float, Function0<Boolean>, Function1<MapContext, Unit>, Function0<Unit>, Function1<MapContext, Unit>, Function1<LatLng, Unit>, androidx.compose.runtime.Composer?, Int, Int, Unit>

	/**
	 * Implementation of marker info window plotting using GMC SDK rendering composable content
	 */
	internal val lambda_5: Function20<MapContext, LatLng, Offset, Boolean, Boolean, Int, Offset, Float, String, Boolean, Float, Function0<Boolean>, Function1<MapContext, Unit>, Function0<Unit>, Function1<MapContext, Unit>, Function1<LatLng, Unit>, Function2<Composer, Int, Unit>, Composer?, Int, Int, Unit> =
		composableLambdaInstance(
			-516446025,
			false,
			GoogleMapPluginLambda5
		) as Function20<MapContext, LatLng, Offset, Boolean, Boolean, Int, Offset, Float, String, Boolean, Float, Function0<Boolean>, Function1<MapContext, Unit>, Function0<Unit>, Function1<MapContext, Unit>, Function1<LatLng, Unit>, Function2<Composer, Int, Unit>, Composer?, Int, Int, Unit>

	/**
	 * Implementation of polygon plotting using GMC SDK
	 */
	internal val lambda_6: Function16<MapContext, List<LatLng>, Boolean, Color, Boolean, List<List<LatLng>>, Color, JointType, Float, Any?, Boolean, Float, Function1<MapContext, Unit>, Composer?, Int, Int, Unit> =
		composableLambdaInstance(
			448044402,
			false,
			GoogleMapPluginLambda6
		) as Function16<MapContext, List<LatLng>, Boolean, Color, Boolean, List<List<LatLng>>, Color, JointType, Float, Any?, Boolean, Float, Function1<MapContext, Unit>, Composer?, Int, Int, Unit>

	/**
	 * Implementation of polyline plotting using GMC SDK
	 */
	internal val lambda_7: Function14<MapContext, List<LatLng>, Boolean, Color, Boolean, JointType, Any?, Boolean, Float, Float, Function1<MapContext, Unit>, Composer?, Int, Int, Unit> =
		composableLambdaInstance(
			1558202393,
			false,
			GoogleMapPluginLambda7
		) as Function14<MapContext, List<LatLng>, Boolean, Color, Boolean, JointType, Any?, Boolean, Float, Float, Function1<MapContext, Unit>, Composer?, Int, Int, Unit>

	/**
	 * Implementation of cluster markers plotting using GMC SDK
	 */
	internal val lambda_8: Function5<MapContext, List<ValuedLatLng<Any>>, MarkerClusterDefinition<Any>, Composer?, Int, Unit> =
		composableLambdaInstance(
			691491376,
			false,
			GoogleMapPluginLambda8
		) as Function5<MapContext, List<ValuedLatLng<Any>>, MarkerClusterDefinition<Any>, androidx.compose.runtime.Composer?, Int, Unit>
}
