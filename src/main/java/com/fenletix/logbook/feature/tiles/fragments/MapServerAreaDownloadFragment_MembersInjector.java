/*
 * Fills the dependency fields of a MapServerAreaDownloadFragment through Dagger's MembersInjector
 * contract. The constructor and the static create factory only store ten javax.inject providers,
 * and nothing is fetched until injectMembers runs. That method calls get once on each provider and
 * passes the result on. Help and export concerns go through the static helpers of
 * ComponentEnhancedFragment_MembersInjector. The connectivity manager, the persistence helper and
 * six map concerns then go through this class's own static inject methods, which write the
 * fragment's fields directly.
 */
package com.fenletix.logbook.feature.tiles.fragments;

import android.net.ConnectivityManager;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.concerns.MapAssureZoomBoundariesConcern;
import com.fenletix.logbook.concerns.MapControlsConcern;
import com.fenletix.logbook.concerns.MapDownloadInfoConcern;
import com.fenletix.logbook.concerns.MapInitialCameraPointConcern;
import com.fenletix.logbook.concerns.MapPersistStateConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.feature.tiles.concerns.MapLayersConcern;
import com.fenletix.logbook.fragments.ComponentEnhancedFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapServerAreaDownloadFragment_MembersInjector implements MembersInjector<MapServerAreaDownloadFragment> {
  // Each field holds a provider rather than a value, so every injectMembers call asks for the
  // value again; whether the same object comes back depends on the binding's scope, not on this
  // class.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<MapAssureZoomBoundariesConcern> mapAssureZoomBoundariesConcernProvider;

  private final Provider<MapControlsConcern> mapControlsConcernProvider;

  private final Provider<MapDownloadInfoConcern> mapDownloadInfoConcernProvider;

  private final Provider<MapInitialCameraPointConcern> mapInitialCameraPointConcernProvider;

  private final Provider<MapPersistStateConcern> mapPersistStateConcernProvider;

  private final Provider<MapLayersConcern> mapLayersConcernProvider;

  // Every parameter has a different provider type, so passing them in the wrong order fails to
  // compile rather than silently swapping dependencies.
  public MapServerAreaDownloadFragment_MembersInjector(
      Provider<HelpConcern> helpConcernProvider,
      Provider<ExportConcern> exportConcernProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<MapAssureZoomBoundariesConcern> mapAssureZoomBoundariesConcernProvider,
      Provider<MapControlsConcern> mapControlsConcernProvider,
      Provider<MapDownloadInfoConcern> mapDownloadInfoConcernProvider,
      Provider<MapInitialCameraPointConcern> mapInitialCameraPointConcernProvider,
      Provider<MapPersistStateConcern> mapPersistStateConcernProvider,
      Provider<MapLayersConcern> mapLayersConcernProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.mapAssureZoomBoundariesConcernProvider = mapAssureZoomBoundariesConcernProvider;
    this.mapControlsConcernProvider = mapControlsConcernProvider;
    this.mapDownloadInfoConcernProvider = mapDownloadInfoConcernProvider;
    this.mapInitialCameraPointConcernProvider = mapInitialCameraPointConcernProvider;
    this.mapPersistStateConcernProvider = mapPersistStateConcernProvider;
    this.mapLayersConcernProvider = mapLayersConcernProvider;
  }

  // Static factory with the same parameter list as the constructor; it returns the interface type,
  // so callers depend only on MembersInjector.
  public static MembersInjector<MapServerAreaDownloadFragment> create(
      Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<MapAssureZoomBoundariesConcern> mapAssureZoomBoundariesConcernProvider,
      Provider<MapControlsConcern> mapControlsConcernProvider,
      Provider<MapDownloadInfoConcern> mapDownloadInfoConcernProvider,
      Provider<MapInitialCameraPointConcern> mapInitialCameraPointConcernProvider,
      Provider<MapPersistStateConcern> mapPersistStateConcernProvider,
      Provider<MapLayersConcern> mapLayersConcernProvider) {
    return new MapServerAreaDownloadFragment_MembersInjector(helpConcernProvider, exportConcernProvider, connectivityManagerProvider, persistenceHelperProvider, mapAssureZoomBoundariesConcernProvider, mapControlsConcernProvider, mapDownloadInfoConcernProvider, mapInitialCameraPointConcernProvider, mapPersistStateConcernProvider, mapLayersConcernProvider);
  }

  @Override
  public void injectMembers(MapServerAreaDownloadFragment instance) {
    // The help and export concerns are written first by the shared helpers, before any of this
    // fragment's own fields. If a provider throws from get, the exception propagates and every
    // later field in this method stays unset. The instance must be non-null because the inject
    // methods dereference it.
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    // Each value goes from provider to field exactly as returned, with no null check here.
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectMapAssureZoomBoundariesConcern(instance, mapAssureZoomBoundariesConcernProvider.get());
    injectMapControlsConcern(instance, mapControlsConcernProvider.get());
    injectMapDownloadInfoConcern(instance, mapDownloadInfoConcernProvider.get());
    injectMapInitialCameraPointConcern(instance, mapInitialCameraPointConcernProvider.get());
    injectMapPersistStateConcern(instance, mapPersistStateConcernProvider.get());
    injectMapLayersConcern(instance, mapLayersConcernProvider.get());
  }

  // Writes the field directly, so the fragment's field must stay non-private for this class to
  // compile; being static, it can also set one dependency without running the whole injection.
  public static void injectConnectivityManager(MapServerAreaDownloadFragment instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectPersistenceHelper(MapServerAreaDownloadFragment instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  // Like the other setters below, it only assigns the field and does not validate or replace an
  // existing value.
  public static void injectMapAssureZoomBoundariesConcern(MapServerAreaDownloadFragment instance,
      MapAssureZoomBoundariesConcern mapAssureZoomBoundariesConcern) {
    instance.mapAssureZoomBoundariesConcern = mapAssureZoomBoundariesConcern;
  }

  public static void injectMapControlsConcern(MapServerAreaDownloadFragment instance,
      MapControlsConcern mapControlsConcern) {
    instance.mapControlsConcern = mapControlsConcern;
  }

  public static void injectMapDownloadInfoConcern(MapServerAreaDownloadFragment instance,
      MapDownloadInfoConcern mapDownloadInfoConcern) {
    instance.mapDownloadInfoConcern = mapDownloadInfoConcern;
  }

  public static void injectMapInitialCameraPointConcern(MapServerAreaDownloadFragment instance,
      MapInitialCameraPointConcern mapInitialCameraPointConcern) {
    instance.mapInitialCameraPointConcern = mapInitialCameraPointConcern;
  }

  public static void injectMapPersistStateConcern(MapServerAreaDownloadFragment instance,
      MapPersistStateConcern mapPersistStateConcern) {
    instance.mapPersistStateConcern = mapPersistStateConcern;
  }

  // Last step of the chain: once injectMembers reaches this call without an exception, all ten
  // dependencies have been assigned.
  public static void injectMapLayersConcern(MapServerAreaDownloadFragment instance,
      MapLayersConcern mapLayersConcern) {
    instance.mapLayersConcern = mapLayersConcern;
  }
}
