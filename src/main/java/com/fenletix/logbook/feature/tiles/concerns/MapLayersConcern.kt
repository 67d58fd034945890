/*
 * Builds the map's tile layers once the map is ready. Map servers and map files are read from
 * persistence. If a base server exists, it replaces Google's own map; otherwise a day or night
 * style is applied to the Google map. Partial servers, map files that exist on disk, and overlay
 * servers are then stacked on top, each group starting at its own z-index base. Server layers wrap
 * a MapServerTileProvider in a GoogleTileProvider, and its URL may carry a stored API key. Nothing
 * is kept between calls, so each call adds a fresh set of overlays.
 */
package com.fenletix.logbook.feature.tiles.concerns

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.annotations.ForFragment
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.google_map.GoogleTileProvider
import com.fenletix.logbook.R
import com.fenletix.logbook.Z_INDEX_MAP_FILE_START
import com.fenletix.logbook.Z_INDEX_MAP_SERVER_BASE
import com.fenletix.logbook.Z_INDEX_MAP_SERVER_OVERLAY_START
import com.fenletix.logbook.Z_INDEX_MAP_SERVER_PARTIAL_START
import com.fenletix.logbook.feature.tiles.adapters.MBTileProvider
import com.fenletix.logbook.feature.tiles.adapters.MapServerTileProvider
import com.fenletix.logbook.feature.tiles.fetchMapFiles
import com.fenletix.logbook.feature.tiles.fetchMapServers
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.model.TileServerType
import com.fenletix.logbook.model.helpers.getApiKey

import java.io.File

import javax.inject.Inject

@FragmentScope
class MapLayersConcern @Inject constructor(
        private val context: Context,
        @ForFragment private val activity: FragmentActivity,
        private val persistenceHelper: PersistenceHelper
) : MapConcern {
    companion object {
        private val LOG_TAG = MapLayersConcern::class.simpleName
    }

    // Substitutes the stored API key into the server URL, falling back to the plain URL
    private fun getUrlIncludingApiKey(server: MapServer): String =
            server.apiKeyMatchGroup?.let { it.first?.let { id -> persistenceHelper.getApiKey(id)?.key?.let { MapServer.MAP_API_KEY_REGEX.replace(server.url, it) } } }
                    ?: server.url


    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        // Only the first BASE server is used; any further BASE servers returned are ignored.
        val baseServer = fetchMapServers(persistenceHelper, TileServerType.BASE, true).firstOrNull()
        val partialServers = fetchMapServers(persistenceHelper, TileServerType.PARTIAL, true)
        val overlayServers = fetchMapServers(persistenceHelper, TileServerType.OVERLAY, true)
        val files = fetchMapFiles(persistenceHelper, true)

        // A base server turns off Google's map type so that only the tile layer shows beneath the
        // other layers; without one, the Google map stays and gets styled instead.
        baseServer?.also {
            googleMapInteraction?.mapType = GoogleMap.MAP_TYPE_NONE
            googleMapInteraction?.addTileOverlay(TileOverlayOptions()
                    .tileProvider(GoogleTileProvider(MapServerTileProvider(context, it, getUrlIncludingApiKey(it))))
                    .zIndex(Z_INDEX_MAP_SERVER_BASE))
        } ?: run {
            // The night style is chosen only when the activity is an AppCompatActivity whose
            // delegate's local night mode is MODE_NIGHT_YES; every other mode, or any other
            // activity type, gets the day style.
            val mapStyleResId = (activity as? AppCompatActivity)?.let {
                if (it.delegate.localNightMode == AppCompatDelegate.MODE_NIGHT_YES) R.raw.map_style_night
                else R.raw.map_style
            } ?: R.raw.map_style
            // A false result means the style was rejected. When the interaction is null the
            // comparison sees null, not false, so nothing is recorded.
            if (googleMapInteraction?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapStyleResId)) == false) {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Error parsing map_style.json"))
            }
        }

        // Partial layers get z-indices in fetch order from Z_INDEX_MAP_SERVER_PARTIAL_START: three
        // servers sit at start, start+1 and start+2.
        partialServers.map {
            MapServerTileProvider(context, it, getUrlIncludingApiKey(it))
        }.forEachIndexed { index, tileProvider ->
                googleMapInteraction?.addTileOverlay(TileOverlayOptions()
                        .tileProvider(GoogleTileProvider(tileProvider))
                        .zIndex(Z_INDEX_MAP_SERVER_PARTIAL_START + index))
        }

        // Missing files are dropped before indexing, so z-indices stay contiguous: if the second
        // of three files is absent, the other two get Z_INDEX_MAP_FILE_START and
        // Z_INDEX_MAP_FILE_START+1.
        files.mapNotNull { File(it.getFile()).takeIf { file -> file.exists() } }
                .map { MBTileProvider(context, it) }
                .forEachIndexed { index, tileProvider ->
                    googleMapInteraction?.addTileOverlay(TileOverlayOptions()
                            .tileProvider(GoogleTileProvider(tileProvider))
                            .zIndex(Z_INDEX_MAP_FILE_START + index))
                }

        // Overlay servers are added last, counting up from Z_INDEX_MAP_SERVER_OVERLAY_START in
        // fetch order.
        overlayServers.map {
            MapServerTileProvider(context, it, getUrlIncludingApiKey(it))
        }.forEachIndexed { index, tileProvider ->
                googleMapInteraction?.addTileOverlay(TileOverlayOptions()
                        .tileProvider(GoogleTileProvider(tileProvider))
                        .zIndex(Z_INDEX_MAP_SERVER_OVERLAY_START + index))
        }
    }
}
