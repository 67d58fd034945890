/*
 * Installs the Google Maps implementations into the app's map registry and setter functions as
 * soon as Hilt constructs the plugin. It also defines the tile overlay implementation inline,
 * because that implementation needs the application context to build an online tile provider.
 */
package com.fenletix.android.google_map

import android.content.Context
import android.util.Log
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.compose.TileOverlay
import com.google.maps.android.compose.TileOverlayState
import com.google.maps.android.compose.rememberTileOverlayState
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.ui.setCircleImpl
import com.fenletix.android.map.ui.setMarkerClusterImpl
import com.fenletix.android.map.ui.setMarkerInfoWindowImpl
import com.fenletix.android.map.ui.setMarkerWithBitmapImpl
import com.fenletix.android.map.ui.setMarkerWithResourceIdImpl
import com.fenletix.android.map.ui.setPolygonImpl
import com.fenletix.android.map.ui.setPolylineImpl
import com.fenletix.android.map.ui.setTileOverlayImpl
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.tiles.adapters.OnlineMBTileProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt provides a single instance, so the registrations in init run once per component.
 */
@Singleton
class GoogleMapPlugin @Inject constructor(
	@ApplicationContext private val context: Context
) : Plugin {
	companion object {
		private val LOG_TAG = GoogleMapPlugin::class.simpleName
	}

	@Inject
	override fun register() = super.register()

	override suspend fun cleanup() = super.cleanup()

	/**
	 * These run in declaration order during construction; later calls to the same setter would
	 * replace earlier ones.
	 */
	init {
		MapRegistry.register(ComposableSingletonsGoogleMapPlugin.lambda_1)
		setCircleImpl(ComposableSingletonsGoogleMapPlugin.lambda_2)
		setMarkerWithResourceIdImpl(ComposableSingletonsGoogleMapPlugin.lambda_3)
		setMarkerWithBitmapImpl(ComposableSingletonsGoogleMapPlugin.lambda_4)
		setMarkerInfoWindowImpl(ComposableSingletonsGoogleMapPlugin.lambda_5)
		setPolygonImpl(ComposableSingletonsGoogleMapPlugin.lambda_6)
		setPolylineImpl(ComposableSingletonsGoogleMapPlugin.lambda_7)
		setTileOverlayImpl { tileOverlay, fadeIn, transparency, visible, onClick ->
			val tile = remember(tileOverlay) {
				// The provider is rebuilt only when tileOverlay changes. The overlay's own
				// provider is used when it is non-null; otherwise an OnlineMBTileProvider is built
				// from its urls and file. Either way the result is converted with toGTileProvider.
				derivedStateOf {
					(tileOverlay.provider ?: OnlineMBTileProvider(
						context,
						tileOverlay.urls,
						tileOverlay.file
					)).toGTileProvider()
				}
			}
			// The state is remembered so that the returned clearing function keeps targeting this
			// overlay across recompositions.
			val state: TileOverlayState = rememberTileOverlayState()
			TileOverlay(
				tileProvider = tile.value,
				state,
				fadeIn = fadeIn,
				transparency = transparency,
				visible = visible,
				zIndex = tileOverlay.zIndex,
				onClick = remember(onClick) {
					{
						// The wrapper is remembered with onClick as its key, so TileOverlay gets a
						// stable lambda until the caller passes a different callback.
						onClick()
					}
				},
			)

			// Returns a function clearing the tile cache of this overlay
			remember {
				// This remembered function is the value the implementation returns to its caller.
				// It is created once and captures state.
				derivedStateOf<() -> Unit> {
					{
						// An IllegalStateException from clearTileCache is caught here, so calling
						// the returned function never lets that exception escape.
						try {
							state.clearTileCache()
						} catch (e: IllegalStateException) {
							// In debug builds the error goes to logcat, with the first non-null of
							// the localized message, the message or the class name, followed by
							// the stack trace. Otherwise it is recorded in Crashlytics.
							if (AppRegistry.DEBUG) {
								Log.println(
									Log.ERROR,
									LOG_TAG,
									"${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(
										e
									)}"
								)
							} else {
								FirebaseCrashlytics.getInstance()
									.recordException(e)
							}
						}
					}
				}
			}.value
		}
		setMarkerClusterImpl(ComposableSingletonsGoogleMapPlugin.lambda_8)
	}
}
