/*
 * Shows under the map how many tiles the visible area covers across a zoom range, and shows or
 * hides the select-area menu action to match. onMapReady stores the map handle and sets the zoom
 * bounds, which runs the first count, and each camera move recounts. The count needs the binding
 * from onViewCreated to write its text and the Interaction from onAttach to refresh the menu; when
 * either is missing, that step is skipped.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLngBounds
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.maps.TilesRange
import com.fenletix.logbook.R
import com.fenletix.logbook.ZOOM_MAX
import com.fenletix.logbook.ZOOM_MIN
import com.fenletix.logbook.databinding.FragmentMapBinding

import javax.inject.Inject

@FragmentScope
class MapDownloadInfoConcern @Inject constructor(private val context: Context)
    : MapConcern, FragmentConcern {

    private var binding: FragmentMapBinding? = null

    private var googleMapInteraction: GoogleMapInteraction? = null

    private var interaction: Interaction? = null

    /**
     * Written only by updateInfo and read by onCreateOptionsMenu, so the menu shows the result of
     * the latest count.
     */
    private var tileCountOk: Boolean = false

    private var minZoom: Int = 2

    private var maxZoom: Int = 17

    /**
     * Recounts at once; if min is greater than max the range is empty, the sum is 0 and the
     * exceeded message is shown.
     */
    fun setZoomBounds(min: Int, max: Int) {
        this.minZoom = min
        this.maxZoom = max
        this.updateInfo()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is Interaction) this.interaction = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding = DataBindingUtil.getBinding(view)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_select_area)?.isVisible = this.tileCountOk
    }

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
        this.setZoomBounds(ZOOM_MIN, ZOOM_MAX)
    }

    override fun onCameraMove() {
        updateInfo()
    }

    private fun updateInfo() {
        // Returns early until the map, its projection and its visible region exist, leaving the
        // previous text and flag unchanged.
        val googleMapInteraction: GoogleMapInteraction = this.googleMapInteraction ?: return
        val projection: Projection = googleMapInteraction.projection ?: return
        val bounds: LatLngBounds = projection.visibleRegion?.latLngBounds ?: return
        // Counts tiles for each zoom level, both ends included; for example, 2..17 gives 16
        // counts.
        val ranges: List<Long> = (minZoom..maxZoom).map { z -> TilesRange(bounds, z).count() }
        val sum: Long = ranges.sum()
        // Area download is offered only for 1 to 10 000 tiles over all zoom levels
        this.tileCountOk = 1 <= sum && sum <= 10_000
        this.binding?.infoBottom?.text =
                if (tileCountOk) this.context.resources.getQuantityString(R.plurals.tile_count, sum.toInt(), sum)
        else this.context.getString(R.string.map_server_download_info_exceeded)
        // Asks the host to rebuild the menu, so onCreateOptionsMenu runs again with the new flag.
        this.interaction?.invalidateOptionsMenu()
    }

}
