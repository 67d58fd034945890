/*
 * Shows overlay tile files on the map and lets their transparency change afterwards. onMapReady
 * must run first. It keeps the map interaction, builds an MBTileProvider with the saved alpha for
 * each overlay whose tiles file resolves, and records each provider with the TileOverlay it
 * produced. setTransparency saves the new value and redraws the updatable providers through those
 * records. onMapClear removes every recorded overlay and empties the record.
 */
package com.fenletix.logbook.feature.tiles.concerns

import android.content.Context

import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.EnhancedTileProvider
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.google_map.GoogleTileProvider
import com.fenletix.android.map.MapPreferences
import com.fenletix.logbook.Z_INDEX_MAP_OVERLAY_START
import com.fenletix.logbook.feature.tiles.adapters.MBTileProvider
import com.fenletix.logbook.feature.tiles.fetchMapOverlays
import com.fenletix.logbook.feature.tiles.tilesFile

import javax.inject.Inject

@FragmentScope
class MapOverlaysConcern @Inject constructor(
        private val context: Context,
        private val persistenceHelper: PersistenceHelper
) : MapConcern {
    private var googleMapInteraction: GoogleMapInteraction? = null
    /**
     * Holds the overlay currently drawn for each provider; a provider only gets an entry when the
     * map actually returned an overlay for it.
     */
    private val tileProviderOptions = mutableMapOf<MBTileProvider, TileOverlay>()

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
        // The saved transparency is applied to each provider before its overlay is added.
        val alpha = MapPreferences.OverlayTransparency.get(context)
        val maps = fetchMapOverlays(persistenceHelper, true)
        maps.mapNotNull { it.tilesFile(context) }
                .map { MBTileProvider(context, it, true) }
                .forEachIndexed { index, tileProvider ->
                    tileProvider.setAlpha(alpha)
                    val tileOverlay = googleMapInteraction?.addTileOverlay(TileOverlayOptions()
                            .tileProvider(GoogleTileProvider(tileProvider))
                            .zIndex(Z_INDEX_MAP_OVERLAY_START + index))
                    // With a null interaction no entry is stored, so later transparency changes
                    // and clearing never touch that provider.
                    tileOverlay?.let { tileProviderOptions[tileProvider] = it }
                }
    }

    override fun onMapClear() {
        // An explicit iterator lets each entry be removed while looping without a concurrent
        // modification error.
        tileProviderOptions.entries.iterator().let {
            while (it.hasNext()) {
                it.next().also { (_, overlay) -> overlay.remove() }.also { _ -> it.remove() }
            }
        }
    }

    override fun setTransparency(transparency: Double) {
        super.setTransparency(transparency)
        val transparencyFloat = transparency.toFloat()
        MapPreferences.OverlayTransparency.set(context, transparencyFloat)
        // Indices follow the map's insertion order, which mutableMapOf keeps, so z-indices restart
        // at Z_INDEX_MAP_OVERLAY_START in the order the overlays were added.
        googleMapInteraction?.also { googleMapInteraction ->
            tileProviderOptions.entries.withIndex().forEach { (index, entry) ->
                val key = entry.key
                // Providers that are not updatable keep their old overlay and alpha. For updatable
                // ones, the old overlay is removed, the alpha is changed, a new overlay is added,
                // and the entry is repointed to it.
                if (key.updatable()) {
                    entry.value.remove()
                    key.setAlpha(transparencyFloat)
                    entry.setValue(googleMapInteraction.addTileOverlay(TileOverlayOptions()
                            .tileProvider(GoogleTileProvider(key))
                            .zIndex(Z_INDEX_MAP_OVERLAY_START + index)))
                }
            }
        }
    }
}
