/*
 * Shows a Google map for one stored MapServer, overlays its highlighted tiles, and lets the user
 * start an offline download of the area currently on screen. The fragment's arguments carry only
 * the server id. The MapServer is reloaded through PersistenceHelper when the view is created, and
 * the fragment navigates back if that lookup fails. Each fragment lifecycle event is forwarded to
 * the MapView. Once the map is ready, the saved camera, concern callbacks, zoom bounds and tile
 * overlay are applied. The select-area menu action starts DownloadMapServerAreaService, either
 * directly or after WifiDialog, and then goes back.
 */
package com.fenletix.logbook.feature.tiles.fragments

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.concerns.GoogleMapConcerns
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.network.isUnmeteredNetworkConnected
import com.fenletix.android.commons.support.showToast
import com.fenletix.android.google_map.GoogleTileProvider
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.logbook.R
import com.fenletix.logbook.ZOOM_MAX
import com.fenletix.logbook.ZOOM_MIN
import com.fenletix.logbook.concerns.MapAssureZoomBoundariesConcern
import com.fenletix.logbook.concerns.MapControlsConcern
import com.fenletix.logbook.concerns.MapDownloadInfoConcern
import com.fenletix.logbook.concerns.MapInitialCameraPointConcern
import com.fenletix.logbook.concerns.MapPersistStateConcern
import com.fenletix.logbook.databinding.FragmentMapBinding
import com.fenletix.logbook.dialogs.WifiDialog
import com.fenletix.logbook.feature.tiles.adapters.HighlightTileProvider
import com.fenletix.logbook.feature.tiles.concerns.MapLayersConcern
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.realm.MapServer as RealmMapServer
import com.fenletix.logbook.feature.tiles.services.DownloadMapServerAreaService
import com.fenletix.logbook.fragments.ComponentEnhancedFragment
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.MapPreferences
import com.fenletix.logbook.support.init

import io.realm.kotlin.types.RealmUUID

import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * [ComponentEnhancedFragment] showing Google Map and letting the user to select an area for offline download.
 */
class MapServerAreaDownloadFragment : ComponentEnhancedFragment(R.layout.fragment_map, R.string.map), OnMapReadyCallback {

    companion object {
        private val LOG_TAG = MapServerAreaDownloadFragment::class.simpleName
        /**
         * The same key serves as the argument key in create and as the saved-state key in
         * onSaveInstanceState, so onCreate can copy a saved id back into the arguments.
         */
        private const val ARG_ID = "com.fenletix.logbook.feature.map_servers.MapServerAreaDownloadFragment.id"

        /**
         * Creates a new instance of Fragment for [MapServer]
         *
         * @param mapServer [MapServer] object
         */
        fun create(mapServer: MapServer) = MapServerAreaDownloadFragment().apply {
            // Only the id is stored, not the object, so onCreateView must fetch the MapServer
            // again from persistence.
            arguments = Bundle().apply {
                putString(ARG_ID, mapServer.id)
            }
        }
    }

    /**
     * Assigned in onCreateView; the later lifecycle methods read it without a check, so they rely
     * on the view having been created.
     */
    private lateinit var binding: FragmentMapBinding

    /** See [ConnectivityManager] */
    @Inject
    protected lateinit var connectivityManager: ConnectivityManager

    /** See [MapAssureZoomBoundariesConcern] */
    @Inject
    protected lateinit var mapAssureZoomBoundariesConcern: MapAssureZoomBoundariesConcern

    /** See [MapControlsConcern] */
    @Inject
    protected lateinit var mapControlsConcern: MapControlsConcern

    /** See [MapDownloadInfoConcern] */
    @Inject
    protected lateinit var mapDownloadInfoConcern: MapDownloadInfoConcern

    /** See [MapInitialCameraPointConcern] */
    @Inject
    protected lateinit var mapInitialCameraPointConcern: MapInitialCameraPointConcern

    /** See [MapLayersConcern] */
    @Inject
    protected lateinit var mapLayersConcern: MapLayersConcern

    /** See [MapPersistStateConcern] */
    @Inject
    protected lateinit var mapPersistStateConcern: MapPersistStateConcern

    /** The [MapServer] being downloaded */
    private var mapServer: MapServer? = null

    /**
     * Used in onCreateView to load the MapServer by the id from the arguments.
     */
    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    /**
     * Stays null until the end of onMapReady; downloadConsumer reads its projection, so without a
     * ready map no bounds are sent.
     */
    private var map: GoogleMap? = null

    /**
     * Built per view in onCreateView and set to null in onDestroyView and onLowMemory; the safe
     * calls then skip the concern callbacks.
     */
    private var googleMapConcerns: GoogleMapConcerns? = null

    /**
     * Does nothing when the server id is null, and then does not navigate back either; when the
     * context is null it still goes back without starting the service.
     */
    private val downloadConsumer: () -> Unit = {
        mapServer?.id?.let { mapServerId ->
            context?.also { context ->
                val intent = Intent(context, DownloadMapServerAreaService::class.java)
                intent.putExtra("id", mapServerId)
                // The bounds extra is ordered [swLat, swLng, neLat, neLng], e.g. a view from
                // 48.0,17.0 to 48.2,17.3 gives [48.0, 17.0, 48.2, 17.3].
                map?.projection?.visibleRegion?.latLngBounds?.also { bounds ->
                    (bounds.southwest to bounds.northeast).also { (sw, ne) ->
                        intent.putExtra("bounds", doubleArrayOf(sw.latitude, sw.longitude, ne.latitude, ne.longitude))
                    }
                }
                // A foreground service start is used so the download can continue after this
                // fragment is left by the goBack below.
                ContextCompat.startForegroundService(context, intent)
            }
            interaction?.goBack()
        }
    }

    /**
     * Returns a position only when latitude, longitude, zoom, tilt and bearing are all stored and
     * none is NaN; e.g. lat 48.1, lng 17.1, zoom 12 with a NaN tilt yields null, and onMapReady
     * leaves the camera where it is.
     */
    private val mapCameraPosition: CameraPosition?
        get() = context?.let { context ->
            Triple(
                first = MapPreferences.Latitude.get(context).takeIf { !it.isNaN() },
                second = MapPreferences.Longitude.get(context).takeIf { !it.isNaN() },
                third = MapPreferences.Zoom.get(context).takeIf { !it.isNaN() }
            ).let { (latitude, longitude, zoom) ->
                if (latitude != null && longitude != null && zoom != null) LatLng(latitude, longitude) to zoom
                else null
            }
        }?.let { (latLng, zoom) ->
            context?.let {
                // Tilt and bearing are read in a second step and paired with the earlier target
                // and zoom, so that the final let can build the CameraPosition from all five
                // values.
                Triple(
                    first = MapPreferences.Tilt.get(it).takeIf { !it.isNaN() },
                    second = MapPreferences.Bearing.get(it).takeIf { !it.isNaN() },
                    third = latLng to zoom
                )
            }
        }?.let { (tilt, bearing, rest) ->
            if (tilt != null && bearing != null) CameraPosition(rest.first, rest.second, tilt, bearing)
            else null
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateView uses persistenceHelper and before
        // onMapReady uses the concerns.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies a saved id back into the arguments, so that after recreation onCreateView looks
        // up the same server.
        if (savedInstanceState != null) {
            savedInstanceState.getString(ARG_ID)?.also { id ->
                arguments?.putString(ARG_ID, id)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            super.onCreateView(inflater, container, savedInstanceState)?.also {
                binding = FragmentMapBinding.bind(it)
                googleMapConcerns = GoogleMapConcerns(concerns) { }
                // Keeps an already loaded server and otherwise fetches one by id; a missing id or
                // an unknown one leaves it null.
                mapServer = mapServer ?: arguments?.getString(ARG_ID)?.let { id -> persistenceHelper.fetch(MapServer::class, id) }
                // On failure, binding is still set but the MapView never receives onCreate or
                // getMapAsync, so onMapReady is never called.
                if (mapServer == null) {
                    context?.showToast(R.string.error_unexpected, Toast.LENGTH_LONG)
                    interaction?.goBack()
                } else {
                    // The location, bearing and tilt controls are hidden because this screen is
                    // only used to choose an area.
                    binding.mapMyLocation.visibility = View.GONE
                    binding.mapMyBearing.visibility = View.GONE
                    binding.mapMyTilt.visibility = View.GONE
                    binding.infoTop.setText(R.string.map_server_download_info)
                    // MapView must receive onCreate with the saved state before getMapAsync; the
                    // callback arrives later in onMapReady.
                    binding.map.also { view ->
                        view.onCreate(savedInstanceState)
                        view.getMapAsync(this)
                    }
                }
            }

    override fun onResume() {
        // The MapView is resumed before super, the reverse of onPause, which calls super first.
        binding.map.onResume()
        super.onResume()

        // TODO: Is this reallt needed? All the small concerns are so entangled that I don't know what does what anymore
        map?.let { googleMapConcerns?.onMapReady(it) }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.init(context)
        // The camera is moved before clear and before the concerns run, so the concerns see the
        // restored position.
        mapCameraPosition?.let { googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(it)) }
        googleMap.clear()
        MapsInitializer.initialize(requireContext().applicationContext)
        googleMapConcerns?.onMapReady(googleMap)
        mapServer?.also { mapServer ->
            mapDownloadInfoConcern.setZoomBounds(min = max(mapServer.zoomMin, ZOOM_MIN), max = min(mapServer.zoomMax, ZOOM_MAX))
            // If the server has no uuid, id stays null and originId gets a fresh random RealmUUID;
            // the overlay is drawn at z-index 299.
            context?.also { context -> googleMap.addTileOverlay(TileOverlayOptions().tileProvider(GoogleTileProvider(HighlightTileProvider(context, RealmMapServer(id = mapServer.uuid?.toRealmUUID(), originId = mapServer.uuid?.toRealmUUID() ?: RealmUUID.random())))).zIndex(299f)) }
        }

        map = googleMap
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is saved so that onCreate can put it back into the arguments when the fragment is
        // recreated.
        mapServer?.id?.also { id -> outState.putString(ARG_ID, id) }
        try {
            // A NullPointerException thrown by the MapView here is recorded in Crashlytics instead
            // of crashing the save.
            binding.map.onSaveInstanceState(outState)
        } catch (e: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroyView() {
        // MapConcern listeners are told to clear before the map itself is cleared and the MapView
        // destroyed.
        concerns.call(MapConcern::class, MapConcern::onMapClear)
        map?.clear()
        super.onDestroyView()
        binding.map.onDestroy()
        googleMapConcerns = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Drops the concern wrapper; onResume then skips the onMapReady re-dispatch because of its
        // safe call.
        googleMapConcerns = null
        binding.map.onLowMemory()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_download, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // Starts the download at once on an unmetered network, when the
                // LargeDataWithoutWifi preference is set, or when the fragment is not added;
                // otherwise WifiDialog runs downloadConsumer when it finishes. The item counts as
                // handled only when a context exists.
                R.id.action_select_area -> {
                    context?.also { context ->
                        if (connectivityManager.isUnmeteredNetworkConnected() || ApplicationPreferences.LargeDataWithoutWifi.get(context) || !isAdded) downloadConsumer.invoke()
                        else WifiDialog<Void>().onFinish { downloadConsumer.invoke() }.show(parentFragmentManager, null)
                    } != null
                }
                else -> super.onOptionsItemSelected(item)
            }
}
