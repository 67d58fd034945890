/*
 * Fills every injectable field of a TripMapFragment. That is two fields of the
 * ComponentEnhancedFragment base, a persistence helper, fourteen map concerns and a map data
 * presenter. Eighteen javax.inject.Provider values are fixed at construction, and each
 * injectMembers call takes one value from each and writes it into the fragment. The two base-class
 * fields go through ComponentEnhancedFragment_MembersInjector and the rest through this class's
 * own static inject methods, base first and then in the fragment's declaration order.
 * TripMapFragment calls component.inject(this) in onAttach and reads these fields in onCreate and
 * onCreateView, so all of them must be set by then.
 */
package com.fenletix.logbook.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.concerns.MapAssureZoomBoundariesConcern;
import com.fenletix.logbook.concerns.MapControlsConcern;
import com.fenletix.logbook.concerns.MapFixControlsConcern;
import com.fenletix.logbook.concerns.MapInitialCameraPointConcern;
import com.fenletix.logbook.concerns.MapNearbyVesselsConcern;
import com.fenletix.logbook.concerns.MapPersistStateConcern;
import com.fenletix.logbook.concerns.MapPointsOfInterestConcern;
import com.fenletix.logbook.concerns.MapPositionMarkerConcern;
import com.fenletix.logbook.concerns.MapTargetPointerConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.feature.navigation.MapNavigationConcern;
import com.fenletix.logbook.feature.startingline.StartlineMapConcern;
import com.fenletix.logbook.feature.tiles.concerns.MapLayersConcern;
import com.fenletix.logbook.feature.tiles.concerns.MapOverlaysConcern;
import com.fenletix.logbook.feature.trip.MapTripRouteConcern;
import com.fenletix.logbook.presenters.MapDataPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TripMapFragment_MembersInjector implements MembersInjector<TripMapFragment> {
  // Held here even though the fields they fill are declared on the base class; injectMembers
  // routes them through ComponentEnhancedFragment_MembersInjector.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  // Its value is what the fragment uses in onCreate to fetch the route, trip and point of interest
  // named in its arguments.
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<MapAssureZoomBoundariesConcern> mapAssureZoomBoundariesConcernProvider;

  private final Provider<MapControlsConcern> mapControlsConcernProvider;

  private final Provider<MapFixControlsConcern> mapFixControlsConcernProvider;

  // The concern from this provider is the one onCreate fills with route, trip, point of interest
  // and pointOnMap, so it must be in place before onCreate.
  private final Provider<MapInitialCameraPointConcern> mapInitialCameraPointConcernProvider;

  private final Provider<MapPersistStateConcern> mapPersistStateConcernProvider;

  private final Provider<MapLayersConcern> mapLayersConcernProvider;

  // Its concern receives the route in onCreate.
  private final Provider<MapNavigationConcern> mapNavigationConcernProvider;

  private final Provider<MapNearbyVesselsConcern> mapNearbyVesselsConcernProvider;

  private final Provider<MapOverlaysConcern> mapOverlaysConcernProvider;

  private final Provider<MapPointsOfInterestConcern> mapPointsOfInterestConcernProvider;

  private final Provider<MapPositionMarkerConcern> mapPositionMarkerConcernProvider;

  private final Provider<MapTargetPointerConcern> mapTargetPointerConcernProvider;

  // Its concern receives the trip id to load in onCreate.
  private final Provider<MapTripRouteConcern> mapTripRouteConcernProvider;

  // Its concern gets the map's data binding in onCreateView.
  private final Provider<StartlineMapConcern> startlineMapConcernProvider;

  // The presenter becomes the data binding's presenter in onCreateView.
  private final Provider<MapDataPresenter> mapDataPresenterProvider;

  // Parameters are stored as given, with no wrapping, since the fields already use
  // javax.inject.Provider. The parameter order must match the order in which create passes them,
  // because every parameter has a different type.
  public TripMapFragment_MembersInjector(
      Provider<HelpConcern> helpConcernProvider,
      Provider<ExportConcern> exportConcernProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<MapAssureZoomBoundariesConcern> mapAssureZoomBoundariesConcernProvider,
      Provider<MapControlsConcern> mapControlsConcernProvider,
      Provider<MapFixControlsConcern> mapFixControlsConcernProvider,
      Provider<MapInitialCameraPointConcern> mapInitialCameraPointConcernProvider,
      Provider<MapPersistStateConcern> mapPersistStateConcernProvider,
      Provider<MapLayersConcern> mapLayersConcernProvider,
      Provider<MapNavigationConcern> mapNavigationConcernProvider,
      Provider<MapNearbyVesselsConcern> mapNearbyVesselsConcernProvider,
      Provider<MapOverlaysConcern> mapOverlaysConcernProvider,
      Provider<MapPointsOfInterestConcern> mapPointsOfInterestConcernProvider,
      Provider<MapPositionMarkerConcern> mapPositionMarkerConcernProvider,
      Provider<MapTargetPointerConcern> mapTargetPointerConcernProvider,
      Provider<MapTripRouteConcern> mapTripRouteConcernProvider,
      Provider<StartlineMapConcern> startlineMapConcernProvider,
      Provider<MapDataPresenter> mapDataPresenterProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.mapAssureZoomBoundariesConcernProvider = mapAssureZoomBoundariesConcernProvider;
    this.mapControlsConcernProvider = mapControlsConcernProvider;
    this.mapFixControlsConcernProvider = mapFixControlsConcernProvider;
    this.mapInitialCameraPointConcernProvider = mapInitialCameraPointConcernProvider;
    this.mapPersistStateConcernProvider = mapPersistStateConcernProvider;
    this.mapLayersConcernProvider = mapLayersConcernProvider;
    this.mapNavigationConcernProvider = mapNavigationConcernProvider;
    this.mapNearbyVesselsConcernProvider = mapNearbyVesselsConcernProvider;
    this.mapOverlaysConcernProvider = mapOverlaysConcernProvider;
    this.mapPointsOfInterestConcernProvider = mapPointsOfInterestConcernProvider;
    this.mapPositionMarkerConcernProvider = mapPositionMarkerConcernProvider;
    this.mapTargetPointerConcernProvider = mapTargetPointerConcernProvider;
    this.mapTripRouteConcernProvider = mapTripRouteConcernProvider;
    this.startlineMapConcernProvider = startlineMapConcernProvider;
    this.mapDataPresenterProvider = mapDataPresenterProvider;
  }

  // There is a single create overload, since the fields already have the javax.inject.Provider
  // type that callers pass.
  public static MembersInjector<TripMapFragment> create(
      Provider<HelpConcern> helpConcernProvider,
      Provider<ExportConcern> exportConcernProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<MapAssureZoomBoundariesConcern> mapAssureZoomBoundariesConcernProvider,
      Provider<MapControlsConcern> mapControlsConcernProvider,
      Provider<MapFixControlsConcern> mapFixControlsConcernProvider,
      Provider<MapInitialCameraPointConcern> mapInitialCameraPointConcernProvider,
      Provider<MapPersistStateConcern> mapPersistStateConcernProvider,
      Provider<MapLayersConcern> mapLayersConcernProvider,
      Provider<MapNavigationConcern> mapNavigationConcernProvider,
      Provider<MapNearbyVesselsConcern> mapNearbyVesselsConcernProvider,
      Provider<MapOverlaysConcern> mapOverlaysConcernProvider,
      Provider<MapPointsOfInterestConcern> mapPointsOfInterestConcernProvider,
      Provider<MapPositionMarkerConcern> mapPositionMarkerConcernProvider,
      Provider<MapTargetPointerConcern> mapTargetPointerConcernProvider,
      Provider<MapTripRouteConcern> mapTripRouteConcernProvider,
      Provider<StartlineMapConcern> startlineMapConcernProvider,
      Provider<MapDataPresenter> mapDataPresenterProvider) {
    return new TripMapFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider, mapAssureZoomBoundariesConcernProvider, mapControlsConcernProvider, mapFixControlsConcernProvider, mapInitialCameraPointConcernProvider, mapPersistStateConcernProvider, mapLayersConcernProvider, mapNavigationConcernProvider, mapNearbyVesselsConcernProvider, mapOverlaysConcernProvider, mapPointsOfInterestConcernProvider, mapPositionMarkerConcernProvider, mapTargetPointerConcernProvider, mapTripRouteConcernProvider, startlineMapConcernProvider, mapDataPresenterProvider);
  }

  // Base-class fields are written first. Each provider is asked once per call, and an exception
  // from any get() leaves the fields after it unassigned.
  @Override
  public void injectMembers(TripMapFragment instance) {
    // The base-class injector writes fields that TripMapFragment inherits rather than declares.
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    // From here on, each line writes a property declared in TripMapFragment, in the same order as
    // the declarations.
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectMapAssureZoomBoundariesConcern(instance, mapAssureZoomBoundariesConcernProvider.get());
    injectMapControlsConcern(instance, mapControlsConcernProvider.get());
    injectMapFixControlsConcern(instance, mapFixControlsConcernProvider.get());
    injectMapInitialCameraPointConcern(instance, mapInitialCameraPointConcernProvider.get());
    injectMapPersistStateConcern(instance, mapPersistStateConcernProvider.get());
    injectMapLayersConcern(instance, mapLayersConcernProvider.get());
    injectMapNavigationConcern(instance, mapNavigationConcernProvider.get());
    injectMapNearbyVesselsConcern(instance, mapNearbyVesselsConcernProvider.get());
    injectMapOverlaysConcern(instance, mapOverlaysConcernProvider.get());
    injectMapPointsOfInterestConcern(instance, mapPointsOfInterestConcernProvider.get());
    injectMapPositionMarkerConcern(instance, mapPositionMarkerConcernProvider.get());
    injectMapTargetPointerConcern(instance, mapTargetPointerConcernProvider.get());
    injectMapTripRouteConcern(instance, mapTripRouteConcernProvider.get());
    injectStartlineMapConcern(instance, startlineMapConcernProvider.get());
    injectMapDataPresenter(instance, mapDataPresenterProvider.get());
  }

  // Each static method names the exact field it writes in its InjectedFieldSignature. The
  // fragment's properties are protected, and the write works because this class shares the
  // fragment's package.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.persistenceHelper")
  public static void injectPersistenceHelper(TripMapFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapAssureZoomBoundariesConcern")
  public static void injectMapAssureZoomBoundariesConcern(TripMapFragment instance, MapAssureZoomBoundariesConcern mapAssureZoomBoundariesConcern) {
    instance.mapAssureZoomBoundariesConcern = mapAssureZoomBoundariesConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapControlsConcern")
  public static void injectMapControlsConcern(TripMapFragment instance, MapControlsConcern mapControlsConcern) {
    instance.mapControlsConcern = mapControlsConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapFixControlsConcern")
  public static void injectMapFixControlsConcern(TripMapFragment instance, MapFixControlsConcern mapFixControlsConcern) {
    instance.mapFixControlsConcern = mapFixControlsConcern;
  }

  // onCreate sets route, trip, point of interest and pointOnMap on whichever instance this writes.
  // Replacing it after onCreate would leave the new instance without them.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapInitialCameraPointConcern")
  public static void injectMapInitialCameraPointConcern(TripMapFragment instance, MapInitialCameraPointConcern mapInitialCameraPointConcern) {
    instance.mapInitialCameraPointConcern = mapInitialCameraPointConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapPersistStateConcern")
  public static void injectMapPersistStateConcern(TripMapFragment instance, MapPersistStateConcern mapPersistStateConcern) {
    instance.mapPersistStateConcern = mapPersistStateConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapLayersConcern")
  public static void injectMapLayersConcern(TripMapFragment instance, MapLayersConcern mapLayersConcern) {
    instance.mapLayersConcern = mapLayersConcern;
  }

  // The route the fragment sets on this concern in onCreate stays on this instance only.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapNavigationConcern")
  public static void injectMapNavigationConcern(TripMapFragment instance, MapNavigationConcern mapNavigationConcern) {
    instance.mapNavigationConcern = mapNavigationConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapNearbyVesselsConcern")
  public static void injectMapNearbyVesselsConcern(TripMapFragment instance, MapNearbyVesselsConcern mapNearbyVesselsConcern) {
    instance.mapNearbyVesselsConcern = mapNearbyVesselsConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapOverlaysConcern")
  public static void injectMapOverlaysConcern(TripMapFragment instance, MapOverlaysConcern mapOverlaysConcern) {
    instance.mapOverlaysConcern = mapOverlaysConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapPointsOfInterestConcern")
  public static void injectMapPointsOfInterestConcern(TripMapFragment instance, MapPointsOfInterestConcern mapPointsOfInterestConcern) {
    instance.mapPointsOfInterestConcern = mapPointsOfInterestConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapPositionMarkerConcern")
  public static void injectMapPositionMarkerConcern(TripMapFragment instance, MapPositionMarkerConcern mapPositionMarkerConcern) {
    instance.mapPositionMarkerConcern = mapPositionMarkerConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapTargetPointerConcern")
  public static void injectMapTargetPointerConcern(TripMapFragment instance, MapTargetPointerConcern mapTargetPointerConcern) {
    instance.mapTargetPointerConcern = mapTargetPointerConcern;
  }

  // onCreate sets tripIdToLoad on the instance written here, so this has to run before onCreate.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapTripRouteConcern")
  public static void injectMapTripRouteConcern(TripMapFragment instance, MapTripRouteConcern mapTripRouteConcern) {
    instance.mapTripRouteConcern = mapTripRouteConcern;
  }

  // onCreateView hands this concern binding.data, so it must be set before the view is created.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.startlineMapConcern")
  public static void injectStartlineMapConcern(TripMapFragment instance, StartlineMapConcern startlineMapConcern) {
    instance.startlineMapConcern = startlineMapConcern;
  }

  // Read in onCreateView when the binding is given its presenter. A call to this method after that
  // leaves the binding holding the earlier presenter.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.TripMapFragment.mapDataPresenter")
  public static void injectMapDataPresenter(TripMapFragment instance, MapDataPresenter mapDataPresenter) {
    instance.mapDataPresenter = mapDataPresenter;
  }
}
