/*
 * Hosts a Google MapView and hands the GoogleMap to a set of injected map concerns once it is
 * ready. A companion factory stores one kind of target in the arguments: a trip id, a route id, a
 * point-of-interest id or a latitude/longitude pair. onAttach injects the concerns, and onCreate
 * turns the arguments into entities and passes them to the concerns. onCreateView binds the
 * layout, builds GoogleMapConcerns and starts the asynchronous map load that ends in onMapReady.
 * The other lifecycle callbacks forward to the MapView, and onDestroyView clears the concerns and
 * drops GoogleMapConcerns.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.concerns.GoogleMapConcerns
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.concerns.MapAssureZoomBoundariesConcern
import com.fenletix.logbook.concerns.MapControlsConcern
import com.fenletix.logbook.concerns.MapFixControlsConcern
import com.fenletix.logbook.concerns.MapInitialCameraPointConcern
import com.fenletix.logbook.concerns.MapNearbyVesselsConcern
import com.fenletix.logbook.concerns.MapPersistStateConcern
import com.fenletix.logbook.concerns.MapPointsOfInterestConcern
import com.fenletix.logbook.concerns.MapPositionMarkerConcern
import com.fenletix.logbook.concerns.MapTargetPointerConcern
import com.fenletix.logbook.databinding.FragmentMapBinding
import com.fenletix.logbook.feature.navigation.MapNavigationConcern
import com.fenletix.logbook.feature.navigation.fetch
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.startingline.StartlineMapConcern
import com.fenletix.logbook.feature.tiles.concerns.MapLayersConcern
import com.fenletix.logbook.feature.tiles.concerns.MapOverlaysConcern
import com.fenletix.logbook.feature.trip.MapTripRouteConcern
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.presenters.MapDataPresenter
import com.fenletix.logbook.support.init
import java.util.UUID

import javax.inject.Inject

/**
 * [ComponentEnhancedFragment] showing Google Map with a trip, a route, a point of interest or a
 * single point on it.
 */
class TripMapFragment : ComponentEnhancedFragment(R.layout.fragment_map, R.string.map), OnMapReadyCallback {

    /**
     * Argument keys read back in onCreate. Each factory writes only the key, or the pair of keys,
     * for its own target.
     */
    companion object {
        private const val ARG_TRIP_ID = "trip.id"
        private const val ARG_POI_ID = "poi.id"
        private const val ARG_ROUTE_ID = "route.id"
        private const val ARG_LATITUDE = "latitude"
        private const val ARG_LONGITUDE = "longitude"

        /** Map of the given [Trip]; null when there is no trip */
        fun create(trip: Trip?): TripMapFragment? = trip?.id?.let { id ->
            TripMapFragment().apply { arguments = Bundle().apply { putString(ARG_TRIP_ID, id) } }
        }

        /** Map of the given [Route]; null when there is no route */
        fun create(route: Route?): TripMapFragment? = route?.let {
            // The Route object itself is kept in the field, so this instance needs no lookup; only
            // the id string in the arguments survives recreation. When the route's id is null, the
            // stored argument is null and onCreate finds nothing to fetch.
            TripMapFragment().apply {
                this.route = it
                arguments = Bundle().apply { putString(ARG_ROUTE_ID, it.id?.toString()) }
            }
        }

        /** Map centered on the given [PointOfInterest]; null when there is none */
        fun create(pointOfInterest: PointOfInterest?): TripMapFragment? = pointOfInterest?.id?.let { id ->
            TripMapFragment().apply { arguments = Bundle().apply { putString(ARG_POI_ID, id) } }
        }

        /** Map centered on the given point */
        fun create(latLng: LatLng): TripMapFragment = TripMapFragment().apply {
            // Latitude and longitude are always written together, because onCreate checks only the
            // latitude key before reading both. For LatLng(54.3, 10.1) the bundle holds 54.3 and
            // 10.1, and onCreate rebuilds the same point.
            arguments = Bundle().apply {
                putDouble(ARG_LATITUDE, latLng.latitude)
                putDouble(ARG_LONGITUDE, latLng.longitude)
            }
        }
    }

    /**
     * Set in onCreateView. onResume, onPause and the other MapView forwards read it, so they must
     * not run before a view exists.
     */
    private lateinit var binding: FragmentMapBinding

    /** The [Route] shown, fetched again by its id from the arguments when recreated */
    private var route: Route? = null

    /**
     * Created in onCreateView and nulled in onDestroyView. onMapReady uses a safe call, so a map
     * that becomes ready after the view is gone reaches no concerns.
     */
    private var googleMapConcerns: GoogleMapConcerns? = null

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var mapAssureZoomBoundariesConcern: MapAssureZoomBoundariesConcern

    @Inject
    protected lateinit var mapControlsConcern: MapControlsConcern

    @Inject
    protected lateinit var mapFixControlsConcern: MapFixControlsConcern

    @Inject
    protected lateinit var mapInitialCameraPointConcern: MapInitialCameraPointConcern

    @Inject
    protected lateinit var mapPersistStateConcern: MapPersistStateConcern

    @Inject
    protected lateinit var mapLayersConcern: MapLayersConcern

    @Inject
    protected lateinit var mapNavigationConcern: MapNavigationConcern

    @Inject
    protected lateinit var mapNearbyVesselsConcern: MapNearbyVesselsConcern

    @Inject
    protected lateinit var mapOverlaysConcern: MapOverlaysConcern

    @Inject
    protected lateinit var mapPointsOfInterestConcern: MapPointsOfInterestConcern

    @Inject
    protected lateinit var mapPositionMarkerConcern: MapPositionMarkerConcern

    @Inject
    protected lateinit var mapTargetPointerConcern: MapTargetPointerConcern

    @Inject
    protected lateinit var mapTripRouteConcern: MapTripRouteConcern

    @Inject
    protected lateinit var startlineMapConcern: StartlineMapConcern

    @Inject
    protected lateinit var mapDataPresenter: MapDataPresenter

    /**
     * Injection has to come first, because onCreate uses persistenceHelper and several concerns
     * straight away.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tripId = arguments?.getString(ARG_TRIP_ID)
        mapTripRouteConcern.tripIdToLoad = tripId
        // A route set by create(route) on this instance is kept. Otherwise the id argument is
        // parsed as a UUID, and UUID.fromString throws IllegalArgumentException for a malformed
        // string.
        if (route == null) route = arguments?.getString(ARG_ROUTE_ID)?.let { persistenceHelper.fetch(Route::class, UUID.fromString(it)) }
        mapNavigationConcern.route = route
        // A fragment made by the factories carries one target, so at most one of route, trip,
        // point of interest and pointOnMap is set and the others stay null. A trip also reaches
        // mapTripRouteConcern, as an id.
        mapInitialCameraPointConcern.also { concern ->
            concern.route = route
            concern.trip = tripId?.let { persistenceHelper.fetch(Trip::class, it) }
            concern.pointOfInterest = arguments?.getString(ARG_POI_ID)?.let { persistenceHelper.fetch(PointOfInterest::class, it) }
            // The presence of the latitude key decides whether a point was given; a bundle without
            // it leaves pointOnMap null.
            concern.pointOnMap = arguments?.takeIf { it.containsKey(ARG_LATITUDE) }
                ?.let { LatLng(it.getDouble(ARG_LATITUDE), it.getDouble(ARG_LONGITUDE)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            super.onCreateView(inflater, container, savedInstanceState)?.also {
                // super.onCreateView inflates the layout passed to the constructor. When it
                // returns null, nothing here runs and binding stays unset.
                binding = FragmentMapBinding.bind(it)
                binding.data.presenter = mapDataPresenter
                startlineMapConcern.partMapDataBinding = binding.data
                // Receives the fragment's concerns and TripMapSelectLocationLambda; onMapReady
                // later passes the GoogleMap to it.
                googleMapConcerns = GoogleMapConcerns(concerns, TripMapSelectLocationLambda)
                // A MapView needs its lifecycle forwarded by hand. onCreate gets the saved state
                // written by onSaveInstanceState, and only then does getMapAsync schedule
                // onMapReady on this fragment.
                binding.map.also { view ->
                    view.onCreate(savedInstanceState)
                    view.getMapAsync(this)
                }
            }

    /**
     * The map resumes before the base class and pauses after it, so the two calls mirror each
     * other.
     */
    override fun onResume() {
        binding.map.onResume()
        super.onResume()
    }

    /**
     * clear() removes any markers, shapes and overlays already on the map, so the concerns start
     * from an empty map after init.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.init(context)
        googleMap.clear()
        googleMapConcerns?.onMapReady(googleMap)
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    /**
     * The MapView writes its own state into the same bundle that view.onCreate reads when the
     * fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Concerns are cleared while the map view is still alive, before super and
        // binding.map.onDestroy run. Nulling googleMapConcerns afterwards makes a late onMapReady
        // do nothing.
        concerns.call(MapConcern::class, TripMapClearMapLambda)
        super.onDestroyView()
        binding.map.onDestroy()
        googleMapConcerns = null
    }

    /**
     * Forwarded so the MapView can release memory when the system asks.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }
}
