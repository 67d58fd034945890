/*
 * Renders GoogleMapView in the Android Studio preview, using the preview screen context, the
 * default feature, no bounds, zero coordinates and no-op callbacks.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.ui.MapCameraPosition
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.main.previewScreenContext

@Preview
@Composable
fun GoogleMapViewPreview() {
	// The arguments are positional. The mutable state holders are remembered so that they survive
	// preview recompositions instead of resetting on each one.
	GoogleMapView(
		previewScreenContext(),
		true,
		"DEFAULT",
		emptyList(),
		null,
		MapRegistry.zoomFloatingPointRange,
		true,
		LatLng(0.0, 0.0),
		remember { mutableStateOf(LatLng(0.0, 0.0)) },
		true,
		remember { mutableDoubleStateOf(30.0) },
		remember { mutableLongStateOf(0L) },
		4.3f,
		65.0f,
		remember { mutableDoubleStateOf(0.0) },
		false,
		0.0f,
		remember { mutableDoubleStateOf(0.0) },
		false,
		MapCameraPosition(null, 0.0f, 0.0f, 0.0f),
		remember { { _, _, _, _ -> } },
		remember { { _, _, _, _ -> } },
		remember { { _ -> } },
		remember { { _ -> } },
	)
}
