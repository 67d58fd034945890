/*
 * Builds and wires the objects that one fragment or dialog needs, with a parent ActivityComponent
 * behind it. Builder takes a FragmentModule and the ActivityComponent, and the constructor runs
 * initialize once to lay out a provider for every concern and presenter. After that, each inject
 * overload hands a fragment or dialog to a private helper, which fills its fields through that
 * class's members injector. Concerns and presenters are wrapped in DoubleCheck, so each is created
 * on first request and then reused for the life of this component instance. Activity-wide objects
 * such as the persistence helper, NMEA service, sensors and system managers are not stored here;
 * every request goes back to the parent.
 */
package com.fenletix.logbook.components;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.net.AuthNetworkService;
import com.fenletix.android.commons.sensors.LightSensor;
import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.android.commons.sensors.OrientationSensor;
import com.fenletix.android.commons.sensors.PressureSensor;
import com.fenletix.android.commons.sensors.RelativeHumiditySensor;
import com.fenletix.android.commons.sensors.TemperatureSensor;
import com.fenletix.android.commons.support.WeakApplicationContext;
import com.fenletix.android.injection.HandlerModule_ProvideMainHandlerFactory;
import com.fenletix.logbook.components.modules.FragmentModule;
import com.fenletix.logbook.components.modules.FragmentModule_ProvideContextFactory;
import com.fenletix.logbook.components.modules.FragmentModule_ProvideFragmentActivityFactory;
import com.fenletix.logbook.components.modules.FragmentModule_ProvideFragmentFactory;
import com.fenletix.logbook.concerns.CockpitDataTimeSeriesConcern;
import com.fenletix.logbook.concerns.CockpitDataTimeSeriesConcern_Factory;
import com.fenletix.logbook.concerns.CogTimeSeriesConcern;
import com.fenletix.logbook.concerns.CogTimeSeriesConcern_Factory;
import com.fenletix.logbook.concerns.CompassConcern;
import com.fenletix.logbook.concerns.CompassConcern_Factory;
import com.fenletix.logbook.concerns.CompassDataTimeSeriesConcern;
import com.fenletix.logbook.concerns.CompassDataTimeSeriesConcern_Factory;
import com.fenletix.logbook.concerns.CompassTargetConcern;
import com.fenletix.logbook.concerns.CompassTargetConcern_Factory;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.concerns.ExportConcern_Factory;
import com.fenletix.logbook.concerns.LoginConcern;
import com.fenletix.logbook.concerns.LoginConcern_Factory;
import com.fenletix.logbook.concerns.MapAssureZoomBoundariesConcern;
import com.fenletix.logbook.concerns.MapAssureZoomBoundariesConcern_Factory;
import com.fenletix.logbook.concerns.MapControlsConcern;
import com.fenletix.logbook.concerns.MapControlsConcern_Factory;
import com.fenletix.logbook.concerns.MapDownloadInfoConcern;
import com.fenletix.logbook.concerns.MapDownloadInfoConcern_Factory;
import com.fenletix.logbook.concerns.MapFixControlsConcern;
import com.fenletix.logbook.concerns.MapFixControlsConcern_Factory;
import com.fenletix.logbook.concerns.MapInitialCameraPointConcern;
import com.fenletix.logbook.concerns.MapInitialCameraPointConcern_Factory;
import com.fenletix.logbook.concerns.MapLockConcern;
import com.fenletix.logbook.concerns.MapLockConcern_Factory;
import com.fenletix.logbook.concerns.MapNearbyVesselsConcern;
import com.fenletix.logbook.concerns.MapNearbyVesselsConcern_Factory;
import com.fenletix.logbook.concerns.MapPersistStateConcern;
import com.fenletix.logbook.concerns.MapPersistStateConcern_Factory;
import com.fenletix.logbook.concerns.MapPointsOfInterestConcern;
import com.fenletix.logbook.concerns.MapPointsOfInterestConcern_Factory;
import com.fenletix.logbook.concerns.MapPositionMarkerConcern;
import com.fenletix.logbook.concerns.MapPositionMarkerConcern_Factory;
import com.fenletix.logbook.concerns.MapTargetPointerConcern;
import com.fenletix.logbook.concerns.MapTargetPointerConcern_Factory;
import com.fenletix.logbook.concerns.WindDataTimeSeriesConcern;
import com.fenletix.logbook.concerns.WindDataTimeSeriesConcern_Factory;
import com.fenletix.logbook.concerns.WindProfileConcern;
import com.fenletix.logbook.concerns.WindProfileConcern_Factory;
import com.fenletix.logbook.dialogs.CogDialog;
import com.fenletix.logbook.dialogs.CogDialog_MembersInjector;
import com.fenletix.logbook.dialogs.CogSogDialog;
import com.fenletix.logbook.dialogs.CogSogDialog_MembersInjector;
import com.fenletix.logbook.dialogs.CoordinatesDialog;
import com.fenletix.logbook.dialogs.CoordinatesDialog_MembersInjector;
import com.fenletix.logbook.dialogs.CoordinatesRadiusDialog;
import com.fenletix.logbook.dialogs.CoordinatesRadiusDialog_MembersInjector;
import com.fenletix.logbook.dialogs.EngineDialog;
import com.fenletix.logbook.dialogs.EngineDialog_MembersInjector;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.feature.help.HelpConcern_Factory;
import com.fenletix.logbook.feature.navigation.MapNavigationConcern;
import com.fenletix.logbook.feature.navigation.MapNavigationConcern_Factory;
import com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter;
import com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter_Factory;
import com.fenletix.logbook.feature.navigation.fragments.NavigationFragment;
import com.fenletix.logbook.feature.navigation.fragments.NavigationFragment_MembersInjector;
import com.fenletix.logbook.feature.navigation.fragments.RouteDetailFragment;
import com.fenletix.logbook.feature.navigation.fragments.RouteDetailFragment_MembersInjector;
import com.fenletix.logbook.feature.navigation.fragments.RouteListFragment;
import com.fenletix.logbook.feature.navigation.fragments.RouteListFragment_MembersInjector;
import com.fenletix.logbook.feature.navigation.fragments.WayPointListFragment;
import com.fenletix.logbook.feature.navigation.fragments.WayPointListFragment_MembersInjector;
import com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter;
import com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter_Factory;
import com.fenletix.logbook.feature.startingline.PartStartlineDataPresenter;
import com.fenletix.logbook.feature.startingline.PartStartlineDataPresenter_Factory;
import com.fenletix.logbook.feature.startingline.StartlineFragment;
import com.fenletix.logbook.feature.startingline.StartlineFragment_MembersInjector;
import com.fenletix.logbook.feature.startingline.StartlineMapConcern;
import com.fenletix.logbook.feature.startingline.StartlineMapConcern_Factory;
import com.fenletix.logbook.feature.tiles.concerns.MapLayersConcern;
import com.fenletix.logbook.feature.tiles.concerns.MapLayersConcern_Factory;
import com.fenletix.logbook.feature.tiles.concerns.MapOverlaysConcern;
import com.fenletix.logbook.feature.tiles.concerns.MapOverlaysConcern_Factory;
import com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment;
import com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment_MembersInjector;
import com.fenletix.logbook.feature.tiles.fragments.MapOverlayDetailFragment;
import com.fenletix.logbook.feature.tiles.fragments.MapOverlayDetailFragment_MembersInjector;
import com.fenletix.logbook.feature.tiles.fragments.MapOverlayListFragment;
import com.fenletix.logbook.feature.tiles.fragments.MapOverlayListFragment_MembersInjector;
import com.fenletix.logbook.feature.tiles.fragments.MapServerAreaDownloadFragment;
import com.fenletix.logbook.feature.tiles.fragments.MapServerAreaDownloadFragment_MembersInjector;
import com.fenletix.logbook.feature.tiles.fragments.MapServerDialog;
import com.fenletix.logbook.feature.tiles.fragments.MapServerDialog_MembersInjector;
import com.fenletix.logbook.feature.tiles.fragments.MapServerListFragment;
import com.fenletix.logbook.feature.tiles.fragments.MapServerListFragment_MembersInjector;
import com.fenletix.logbook.feature.trip.MapTripRouteConcern;
import com.fenletix.logbook.feature.trip.MapTripRouteConcern_Factory;
import com.fenletix.logbook.fragments.CockpitFragment;
import com.fenletix.logbook.fragments.CockpitFragment_MembersInjector;
import com.fenletix.logbook.fragments.CompassFragment;
import com.fenletix.logbook.fragments.CompassFragment_MembersInjector;
import com.fenletix.logbook.fragments.ComponentEnhancedFragment;
import com.fenletix.logbook.fragments.ComponentEnhancedFragment_MembersInjector;
import com.fenletix.logbook.fragments.ComponentEnhancedPagerFragment;
import com.fenletix.logbook.fragments.ComponentEnhancedPagerFragment_MembersInjector;
import com.fenletix.logbook.fragments.ComponentEnhancedPreferenceFragment;
import com.fenletix.logbook.fragments.ConversationDetailFragment;
import com.fenletix.logbook.fragments.ConversationDetailFragment_MembersInjector;
import com.fenletix.logbook.fragments.ConversationListFragment;
import com.fenletix.logbook.fragments.ConversationListFragment_MembersInjector;
import com.fenletix.logbook.fragments.LogEntryFormFragment;
import com.fenletix.logbook.fragments.LogEntryFormFragment_MembersInjector;
import com.fenletix.logbook.fragments.LogEntryListFragment;
import com.fenletix.logbook.fragments.LogEntryListFragment_MembersInjector;
import com.fenletix.logbook.fragments.LogEntryPagerFragment;
import com.fenletix.logbook.fragments.LogEntryPagerFragment_MembersInjector;
import com.fenletix.logbook.fragments.MainPagerFragment;
import com.fenletix.logbook.fragments.MainPagerFragment_MembersInjector;
import com.fenletix.logbook.fragments.MaintenanceLogFragment;
import com.fenletix.logbook.fragments.MaintenanceLogFragment_MembersInjector;
import com.fenletix.logbook.fragments.MaintenanceLogListFragment;
import com.fenletix.logbook.fragments.MaintenanceLogListFragment_MembersInjector;
import com.fenletix.logbook.fragments.PeopleListFragment;
import com.fenletix.logbook.fragments.PeopleListFragment_MembersInjector;
import com.fenletix.logbook.fragments.PersonDetailFragment;
import com.fenletix.logbook.fragments.PersonDetailFragment_MembersInjector;
import com.fenletix.logbook.fragments.PointOfInterestDetailFragment;
import com.fenletix.logbook.fragments.PointOfInterestDetailFragment_MembersInjector;
import com.fenletix.logbook.fragments.PointOfInterestListFragment;
import com.fenletix.logbook.fragments.PointOfInterestListFragment_MembersInjector;
import com.fenletix.logbook.fragments.SettingsFragment;
import com.fenletix.logbook.fragments.SettingsFragment_MembersInjector;
import com.fenletix.logbook.fragments.TripDetailFragment;
import com.fenletix.logbook.fragments.TripDetailFragment_MembersInjector;
import com.fenletix.logbook.fragments.TripListFragment;
import com.fenletix.logbook.fragments.TripListFragment_MembersInjector;
import com.fenletix.logbook.fragments.TripMapFragment;
import com.fenletix.logbook.fragments.TripMapFragment_MembersInjector;
import com.fenletix.logbook.fragments.WindFragment;
import com.fenletix.logbook.fragments.WindFragment_MembersInjector;
import com.fenletix.logbook.fragments.YachtDetailFragment;
import com.fenletix.logbook.fragments.YachtDetailFragment_MembersInjector;
import com.fenletix.logbook.fragments.YachtListFragment;
import com.fenletix.logbook.fragments.YachtListFragment_MembersInjector;
import com.fenletix.logbook.net.SynchronizationNetworkService;
import com.fenletix.logbook.presenters.ConversationPresenter;
import com.fenletix.logbook.presenters.ConversationPresenter_Factory;
import com.fenletix.logbook.presenters.FragmentCompassPresenter;
import com.fenletix.logbook.presenters.FragmentCompassPresenter_Factory;
import com.fenletix.logbook.presenters.FragmentWindPresenter;
import com.fenletix.logbook.presenters.FragmentWindPresenter_Factory;
import com.fenletix.logbook.presenters.MapDataPresenter;
import com.fenletix.logbook.presenters.MapDataPresenter_Factory;
import com.fenletix.logbook.presenters.PartCockpitPresenter;
import com.fenletix.logbook.presenters.PartCockpitPresenter_Factory;
import com.fenletix.logbook.presenters.PartCompassDataPresenter;
import com.fenletix.logbook.presenters.PartCompassDataPresenter_Factory;
import com.fenletix.logbook.presenters.PartCompassModernPresenter;
import com.fenletix.logbook.presenters.PartCompassModernPresenter_Factory;
import com.fenletix.logbook.presenters.PartControlsPresenter;
import com.fenletix.logbook.presenters.PartControlsPresenter_Factory;
import com.fenletix.logbook.presenters.PartDataPresenter;
import com.fenletix.logbook.presenters.PartDataPresenter_Factory;
import com.fenletix.logbook.presenters.PartWeatherButtonsPresenter;
import com.fenletix.logbook.presenters.PartWeatherButtonsPresenter_Factory;
import com.fenletix.logbook.presenters.PartWindDataPresenter;
import com.fenletix.logbook.presenters.PartWindDataPresenter_Factory;
import com.fenletix.logbook.services.NmeaService;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Unchecked and raw-type warnings are silenced for the whole class because the provider fields and
 * factory calls mix generic Provider types. Removing the annotation changes no behavior.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  // Parent component that supplies every activity-wide object. The inject helpers and pass-through
  // accessors call it each time they run instead of keeping copies, so whatever lifetime the
  // parent gives its objects is the lifetime seen here.
  private final ActivityComponent activityComponent;

  // Yields the Fragment held by the FragmentModule. It is DoubleCheck-wrapped, so the module is
  // asked once and that one Fragment reaches HelpConcern, ExportConcern, LoginConcern and the
  // fragment() accessor.
  private Provider<Fragment> provideFragmentProvider;

  private Provider<HelpConcern> helpConcernProvider;

  // Application context read from the parent on every get() and not cached in this class. Unlike
  // provideContextProvider, it never comes from the FragmentModule, so concerns fed from this
  // field and those fed from provideContextProvider may hold different Context objects.
  private Provider<Context> applicationContextProvider;

  private Provider<ExportConcern> exportConcernProvider;

  // Every get() goes straight to the parent's persistenceHelper() and is null-checked. This class
  // keeps no copy, so all concerns built here see whatever helper the parent returns at the moment
  // each of them is created.
  private Provider<PersistenceHelper> persistenceHelperProvider;

  private Provider<PartControlsPresenter> partControlsPresenterProvider;

  private Provider<PartWeatherButtonsPresenter> partWeatherButtonsPresenterProvider;

  private Provider<PartCockpitPresenter> partCockpitPresenterProvider;

  private Provider<CockpitDataTimeSeriesConcern> cockpitDataTimeSeriesConcernProvider;

  // Uncached view of the parent's NMEA service. Many map, compass, startline and wind concerns
  // receive this provider, so each of them gets the parent's service at its own creation time.
  private Provider<NmeaService> nmeaServiceProvider;

  private Provider<OrientationSensor> orientationSensorProvider;

  private Provider<CompassConcern> compassConcernProvider;

  // Context supplied by the FragmentModule and cached after first use. It feeds the modern compass
  // presenter, the compass target concern and the initial camera point concern, and it is what
  // context() returns.
  private Provider<Context> provideContextProvider;

  // Cached presenter that is shared rather than per-consumer. CompassTargetConcern and
  // FragmentStartlinePresenter are built from this provider, and the Compass, Navigation,
  // Startline and Wind fragments are injected from it. Every one of them that this component
  // serves therefore works with the same instance.
  private Provider<PartCompassModernPresenter> partCompassModernPresenterProvider;

  private Provider<CompassTargetConcern> compassTargetConcernProvider;

  private Provider<FragmentCompassPresenter> fragmentCompassPresenterProvider;

  private Provider<PartCompassDataPresenter> partCompassDataPresenterProvider;

  private Provider<CogTimeSeriesConcern> cogTimeSeriesConcernProvider;

  private Provider<CompassDataTimeSeriesConcern> compassDataTimeSeriesConcernProvider;

  // Reads the parent's Apollo client on each get() with no null check, so a null from the parent
  // flows on to ConversationPresenter, LoginConcern and MapNearbyVesselsConcern unchanged.
  private Provider<ApolloClient> apolloClientProvider;

  private Provider<ConversationPresenter> conversationPresenterProvider;

  private Provider<MapAssureZoomBoundariesConcern> mapAssureZoomBoundariesConcernProvider;

  // Single MapLockConcern for this component. Both MapControlsConcern and MapFixControlsConcern
  // are built from this provider, so the lock state one of them sets is what the other reads.
  private Provider<MapLockConcern> mapLockConcernProvider;

  private Provider<MapControlsConcern> mapControlsConcernProvider;

  private Provider<MapDownloadInfoConcern> mapDownloadInfoConcernProvider;

  private Provider<MapInitialCameraPointConcern> mapInitialCameraPointConcernProvider;

  private Provider<MapPersistStateConcern> mapPersistStateConcernProvider;

  // FragmentActivity from the FragmentModule, cached after first request. It is used by the
  // layers, login and position marker concerns, and fragmentActivity() returns it.
  private Provider<FragmentActivity> provideFragmentActivityProvider;

  private Provider<MapLayersConcern> mapLayersConcernProvider;

  private Provider<FragmentNavigationPresenter> fragmentNavigationPresenterProvider;

  private Provider<PartDataPresenter> partDataPresenterProvider;

  // Account read from the parent on each get() and checked for null. The account() accessor
  // bypasses this field and calls the parent directly, with the same check.
  private Provider<ApplicationAccount> accountProvider;

  private Provider<LoginConcern> loginConcernProvider;

  private Provider<FragmentStartlinePresenter> fragmentStartlinePresenterProvider;

  private Provider<PartStartlineDataPresenter> partStartlineDataPresenterProvider;

  private Provider<MapFixControlsConcern> mapFixControlsConcernProvider;

  private Provider<MapNavigationConcern> mapNavigationConcernProvider;

  private Provider<MapNearbyVesselsConcern> mapNearbyVesselsConcernProvider;

  private Provider<MapOverlaysConcern> mapOverlaysConcernProvider;

  private Provider<MapPointsOfInterestConcern> mapPointsOfInterestConcernProvider;

  private Provider<MapPositionMarkerConcern> mapPositionMarkerConcernProvider;

  private Provider<MapTargetPointerConcern> mapTargetPointerConcernProvider;

  private Provider<MapTripRouteConcern> mapTripRouteConcernProvider;

  private Provider<StartlineMapConcern> startlineMapConcernProvider;

  private Provider<MapDataPresenter> mapDataPresenterProvider;

  private Provider<FragmentWindPresenter> fragmentWindPresenterProvider;

  private Provider<PartWindDataPresenter> partWindDataPresenterProvider;

  private Provider<WindProfileConcern> windProfileConcernProvider;

  private Provider<WindDataTimeSeriesConcern> windDataTimeSeriesConcernProvider;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    initialize(fragmentModuleParam, activityComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Assigns every provider field in dependency order and constructs nothing yet. Each factory
  // create call captures the provider references passed to it at that moment, so a field must be
  // assigned on an earlier line than any factory that takes it. For example, moving the
  // mapLockConcernProvider line below mapControlsConcernProvider would give that factory a null
  // reference that fails on first get(). Object creation is deferred to the first get() on each
  // DoubleCheck wrapper.
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final ActivityComponent activityComponentParam) {
    // DoubleCheck.provider wraps a factory so that the first get() runs it and every later get()
    // returns the stored result. The same wrapping gives every DoubleCheck field below its
    // one-instance-per-component behavior.
    this.provideFragmentProvider = DoubleCheck.provider(FragmentModule_ProvideFragmentFactory.create(fragmentModuleParam));
    // HelpConcern gets the fragment provider in two parameter positions, plus a main-thread
    // handler factory from HandlerModule. That handler factory is created inline and not cached by
    // this component. Because HelpConcern itself is cached, the handler is requested only when
    // HelpConcern is first built.
    this.helpConcernProvider = DoubleCheck.provider(HelpConcern_Factory.create(provideFragmentProvider, HandlerModule_ProvideMainHandlerFactory.create(), provideFragmentProvider));
    // Plain provider rather than DoubleCheck. Each get() asks the parent again and null-checks the
    // answer, so any caching of the application context is the parent's business.
    this.applicationContextProvider = new ApplicationContextProvider(activityComponentParam);
    this.exportConcernProvider = DoubleCheck.provider(ExportConcern_Factory.create(applicationContextProvider, provideFragmentProvider));
    // Same uncached, null-checked pattern as the application context, here for the persistence
    // helper used by most concerns below.
    this.persistenceHelperProvider = new PersistenceHelperProvider(activityComponentParam);
    // The two cockpit-side presenters are built from the same application context and persistence
    // helper providers. Each becomes a single instance for this component once requested.
    this.partControlsPresenterProvider = DoubleCheck.provider(PartControlsPresenter_Factory.create(applicationContextProvider, persistenceHelperProvider));
    this.partWeatherButtonsPresenterProvider = DoubleCheck.provider(PartWeatherButtonsPresenter_Factory.create(applicationContextProvider, persistenceHelperProvider));
    this.partCockpitPresenterProvider = DoubleCheck.provider(PartCockpitPresenter_Factory.create(applicationContextProvider));
    this.cockpitDataTimeSeriesConcernProvider = DoubleCheck.provider(CockpitDataTimeSeriesConcern_Factory.create(persistenceHelperProvider));
    // NMEA service and orientation sensor are set up before compassConcernProvider because that
    // factory captures both providers.
    this.nmeaServiceProvider = new NmeaServiceProvider(activityComponentParam);
    this.orientationSensorProvider = new OrientationSensorProvider(activityComponentParam);
    // CompassConcern combines the application context, the NMEA service and the orientation
    // sensor. The one cached instance is injected into the Compass, Navigation, Startline and Wind
    // fragments.
    this.compassConcernProvider = DoubleCheck.provider(CompassConcern_Factory.create(applicationContextProvider, nmeaServiceProvider, orientationSensorProvider));
    // Fragment-level Context from the module. It must be assigned before the modern compass
    // presenter and the camera point concern, which capture it.
    this.provideContextProvider = DoubleCheck.provider(FragmentModule_ProvideContextFactory.create(fragmentModuleParam));
    this.partCompassModernPresenterProvider = DoubleCheck.provider(PartCompassModernPresenter_Factory.create(provideContextProvider));
    // Built from partCompassModernPresenterProvider, so the presenter it obtains is the same
    // cached one that CompassFragment later receives in its own field.
    this.compassTargetConcernProvider = DoubleCheck.provider(CompassTargetConcern_Factory.create(provideContextProvider, nmeaServiceProvider, partCompassModernPresenterProvider, persistenceHelperProvider));
    this.fragmentCompassPresenterProvider = DoubleCheck.provider(FragmentCompassPresenter_Factory.create(applicationContextProvider));
    this.partCompassDataPresenterProvider = DoubleCheck.provider(PartCompassDataPresenter_Factory.create(applicationContextProvider));
    this.cogTimeSeriesConcernProvider = DoubleCheck.provider(CogTimeSeriesConcern_Factory.create(persistenceHelperProvider));
    this.compassDataTimeSeriesConcernProvider = DoubleCheck.provider(CompassDataTimeSeriesConcern_Factory.create(persistenceHelperProvider));
    // Plain pass-through of the parent's Apollo client, set before the conversation presenter that
    // captures it.
    this.apolloClientProvider = new ApolloClientProvider(activityComponentParam);
    this.conversationPresenterProvider = DoubleCheck.provider(ConversationPresenter_Factory.create(persistenceHelperProvider, apolloClientProvider));
    // Zoom-boundary concern has no dependencies, yet is still cached, so TripMapFragment and
    // MapServerAreaDownloadFragment injected by the same component share it.
    this.mapAssureZoomBoundariesConcernProvider = DoubleCheck.provider(MapAssureZoomBoundariesConcern_Factory.create());
    this.mapLockConcernProvider = DoubleCheck.provider(MapLockConcern_Factory.create(applicationContextProvider));
    // Captures mapLockConcernProvider, which is why the lock line sits just above it.
    this.mapControlsConcernProvider = DoubleCheck.provider(MapControlsConcern_Factory.create(applicationContextProvider, mapLockConcernProvider));
    this.mapDownloadInfoConcernProvider = DoubleCheck.provider(MapDownloadInfoConcern_Factory.create(applicationContextProvider));
    // Uses the module-level context, not the application context, together with the persistence
    // helper.
    this.mapInitialCameraPointConcernProvider = DoubleCheck.provider(MapInitialCameraPointConcern_Factory.create(provideContextProvider, persistenceHelperProvider));
    this.mapPersistStateConcernProvider = DoubleCheck.provider(MapPersistStateConcern_Factory.create(applicationContextProvider));
    // Must come before the layers, login and position marker lines, which all capture this
    // provider.
    this.provideFragmentActivityProvider = DoubleCheck.provider(FragmentModule_ProvideFragmentActivityFactory.create(fragmentModuleParam));
    this.mapLayersConcernProvider = DoubleCheck.provider(MapLayersConcern_Factory.create(applicationContextProvider, provideFragmentActivityProvider, persistenceHelperProvider));
    this.fragmentNavigationPresenterProvider = DoubleCheck.provider(FragmentNavigationPresenter_Factory.create(applicationContextProvider, persistenceHelperProvider));
    this.partDataPresenterProvider = DoubleCheck.provider(PartDataPresenter_Factory.create(applicationContextProvider));
    this.accountProvider = new AccountProvider(activityComponentParam);
    // LoginConcern draws on the most inputs of any concern here: the application context,
    // activity, fragment, account, Apollo client and persistence helper. It is injected only into
    // SettingsFragment.
    this.loginConcernProvider = DoubleCheck.provider(LoginConcern_Factory.create(applicationContextProvider, provideFragmentActivityProvider, provideFragmentProvider, accountProvider, apolloClientProvider, persistenceHelperProvider));
    // Shares the cached modern compass presenter with CompassTargetConcern and the fragments that
    // receive that presenter directly.
    this.fragmentStartlinePresenterProvider = DoubleCheck.provider(FragmentStartlinePresenter_Factory.create(applicationContextProvider, partCompassModernPresenterProvider, nmeaServiceProvider));
    this.partStartlineDataPresenterProvider = DoubleCheck.provider(PartStartlineDataPresenter_Factory.create(applicationContextProvider, nmeaServiceProvider));
    // Takes the same mapLockConcernProvider as MapControlsConcern, so both map control concerns
    // act on one lock.
    this.mapFixControlsConcernProvider = DoubleCheck.provider(MapFixControlsConcern_Factory.create(applicationContextProvider, nmeaServiceProvider, orientationSensorProvider, mapLockConcernProvider));
    this.mapNavigationConcernProvider = DoubleCheck.provider(MapNavigationConcern_Factory.create(applicationContextProvider, persistenceHelperProvider));
    // Combines the account, persistence helper, Apollo client and NMEA service; the Apollo client
    // here may be null if the parent returns null.
    this.mapNearbyVesselsConcernProvider = DoubleCheck.provider(MapNearbyVesselsConcern_Factory.create(applicationContextProvider, accountProvider, persistenceHelperProvider, apolloClientProvider, nmeaServiceProvider));
    this.mapOverlaysConcernProvider = DoubleCheck.provider(MapOverlaysConcern_Factory.create(applicationContextProvider, persistenceHelperProvider));
    this.mapPointsOfInterestConcernProvider = DoubleCheck.provider(MapPointsOfInterestConcern_Factory.create(persistenceHelperProvider));
    this.mapPositionMarkerConcernProvider = DoubleCheck.provider(MapPositionMarkerConcern_Factory.create(applicationContextProvider, provideFragmentActivityProvider, nmeaServiceProvider, persistenceHelperProvider));
    this.mapTargetPointerConcernProvider = DoubleCheck.provider(MapTargetPointerConcern_Factory.create(applicationContextProvider, nmeaServiceProvider, persistenceHelperProvider));
    this.mapTripRouteConcernProvider = DoubleCheck.provider(MapTripRouteConcern_Factory.create(applicationContextProvider, nmeaServiceProvider, persistenceHelperProvider));
    this.startlineMapConcernProvider = DoubleCheck.provider(StartlineMapConcern_Factory.create(applicationContextProvider, nmeaServiceProvider));
    this.mapDataPresenterProvider = DoubleCheck.provider(MapDataPresenter_Factory.create(applicationContextProvider));
    // Wind presenter takes no inputs but is cached like the others.
    this.fragmentWindPresenterProvider = DoubleCheck.provider(FragmentWindPresenter_Factory.create());
    this.partWindDataPresenterProvider = DoubleCheck.provider(PartWindDataPresenter_Factory.create(applicationContextProvider));
    this.windProfileConcernProvider = DoubleCheck.provider(WindProfileConcern_Factory.create(applicationContextProvider, nmeaServiceProvider, persistenceHelperProvider));
    // Last assignment; once it has run, every provider field is non-null and the inject helpers
    // can run.
    this.windDataTimeSeriesConcernProvider = DoubleCheck.provider(WindDataTimeSeriesConcern_Factory.create(persistenceHelperProvider));
  }

  // Each inject overload forwards to a private helper that fills fields through the members
  // injector and returns the instance; the returned value is unused here.
  @Override
  public void inject(CockpitFragment cockpitFragment) {
    injectCockpitFragment(cockpitFragment);
  }

  @Override
  public void inject(CompassFragment compassFragment) {
    injectCompassFragment(compassFragment);
  }

  @Override
  public void inject(ConversationDetailFragment conversationDetailFragment) {
    injectConversationDetailFragment(conversationDetailFragment);
  }

  @Override
  public void inject(ConversationListFragment conversationListFragment) {
    injectConversationListFragment(conversationListFragment);
  }

  @Override
  public void inject(LogEntryFormFragment logEntryFormFragment) {
    injectLogEntryFormFragment(logEntryFormFragment);
  }

  @Override
  public void inject(LogEntryListFragment logEntryListFragment) {
    injectLogEntryListFragment(logEntryListFragment);
  }

  @Override
  public void inject(LogEntryPagerFragment logEntryPagerFragment) {
    injectLogEntryPagerFragment(logEntryPagerFragment);
  }

  @Override
  public void inject(MainPagerFragment mainPagerFragment) {
    injectMainPagerFragment(mainPagerFragment);
  }

  @Override
  public void inject(MaintenanceLogFragment maintenanceLogFragment) {
    injectMaintenanceLogFragment(maintenanceLogFragment);
  }

  @Override
  public void inject(MaintenanceLogListFragment maintenanceLogListFragment) {
    injectMaintenanceLogListFragment(maintenanceLogListFragment);
  }

  @Override
  public void inject(MapFileListFragment mapFileListFragment) {
    injectMapFileListFragment(mapFileListFragment);
  }

  @Override
  public void inject(MapOverlayDetailFragment mapOverlayDetailFragment) {
    injectMapOverlayDetailFragment(mapOverlayDetailFragment);
  }

  @Override
  public void inject(MapOverlayListFragment mapOverlayListFragment) {
    injectMapOverlayListFragment(mapOverlayListFragment);
  }

  @Override
  public void inject(MapServerListFragment mapServerListFragment) {
    injectMapServerListFragment(mapServerListFragment);
  }

  @Override
  public void inject(MapServerAreaDownloadFragment mapServerAreaDownloadFragment) {
    injectMapServerAreaDownloadFragment(mapServerAreaDownloadFragment);
  }

  @Override
  public void inject(NavigationFragment navigationFragment) {
    injectNavigationFragment(navigationFragment);
  }

  @Override
  public void inject(PeopleListFragment peopleListFragment) {
    injectPeopleListFragment(peopleListFragment);
  }

  @Override
  public void inject(PointOfInterestDetailFragment pointOfInterestDetailFragment) {
    injectPointOfInterestDetailFragment(pointOfInterestDetailFragment);
  }

  @Override
  public void inject(PointOfInterestListFragment pointOfInterestListFragment) {
    injectPointOfInterestListFragment(pointOfInterestListFragment);
  }

  @Override
  public void inject(PersonDetailFragment personDetailFragment) {
    injectPersonDetailFragment(personDetailFragment);
  }

  @Override
  public void inject(RouteDetailFragment routeDetailFragment) {
    injectRouteDetailFragment(routeDetailFragment);
  }

  @Override
  public void inject(RouteListFragment routeListFragment) {
    injectRouteListFragment(routeListFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(StartlineFragment startlineFragment) {
    injectStartlineFragment(startlineFragment);
  }

  @Override
  public void inject(TripDetailFragment tripDetailFragment) {
    injectTripDetailFragment(tripDetailFragment);
  }

  @Override
  public void inject(TripListFragment tripListFragment) {
    injectTripListFragment(tripListFragment);
  }

  @Override
  public void inject(TripMapFragment tripMapFragment) {
    injectTripMapFragment(tripMapFragment);
  }

  @Override
  public void inject(WayPointListFragment wayPointListFragment) {
    injectWayPointListFragment(wayPointListFragment);
  }

  @Override
  public void inject(WindFragment windFragment) {
    injectWindFragment(windFragment);
  }

  @Override
  public void inject(YachtDetailFragment yachtDetailFragment) {
    injectYachtDetailFragment(yachtDetailFragment);
  }

  @Override
  public void inject(YachtListFragment yachtListFragment) {
    injectYachtListFragment(yachtListFragment);
  }

  // Java picks the overload by the argument's static type. A CockpitFragment passed through a
  // variable typed ComponentEnhancedFragment lands here and receives only the help and export
  // concerns, not its cockpit-specific fields.
  @Override
  public void inject(ComponentEnhancedFragment componentEnhancedFragment) {
    injectComponentEnhancedFragment(componentEnhancedFragment);
  }

  // Same static-type rule for pager fragments. A LogEntryPagerFragment or MainPagerFragment typed
  // as its base gets only help and export concerns through this overload.
  @Override
  public void inject(
      ComponentEnhancedPagerFragment componentEnhancedPagerFragment) {
    injectComponentEnhancedPagerFragment(componentEnhancedPagerFragment);
  }

  @Override
  public void inject(ComponentEnhancedPreferenceFragment componentEnhancedPreferenceFragment) {
  }

  // The dialog overloads set no help or export concern; they only receive activity-wide objects
  // from the parent.
  @Override
  public void inject(CogDialog cogDialog) {
    injectCogDialog(cogDialog);
  }

  @Override
  public void inject(CogSogDialog cogSogDialog) {
    injectCogSogDialog(cogSogDialog);
  }

  @Override
  public void inject(CoordinatesDialog coordinatesDialog) {
    injectCoordinatesDialog(coordinatesDialog);
  }

  @Override
  public void inject(CoordinatesRadiusDialog coordinatesRadiusDialog) {
    injectCoordinatesRadiusDialog(coordinatesRadiusDialog);
  }

  @Override
  public void inject(EngineDialog engineDialog) {
    injectEngineDialog(engineDialog);
  }

  @Override
  public void inject(MapServerDialog mapServerDialog) {
    injectMapServerDialog(mapServerDialog);
  }

  // Returns the module-supplied Context through its DoubleCheck wrapper, so repeated calls give
  // the same object.
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  // Cached FragmentActivity from the module; the first call fixes the value for this component.
  @Override
  public FragmentActivity fragmentActivity() {
    return provideFragmentActivityProvider.get();
  }

  // Same cached Fragment that HelpConcern, ExportConcern and LoginConcern were built with.
  @Override
  public Fragment fragment() {
    return provideFragmentProvider.get();
  }

  // The parent's account is checked with Preconditions.checkNotNull. A null throws
  // NullPointerException with the given message instead of returning null, and every accessor
  // below that uses this wrapper behaves the same way.
  @Override
  public ApplicationAccount account() {
    return Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method");
  }

  // The parent is asked on every call; nothing is cached here, which is unlike context(), whose
  // module value is cached.
  @Override
  public Context applicationContext() {
    return Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WeakApplicationContext weakApplicationContext() {
    return Preconditions.checkNotNull(activityComponent.weakApplicationContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return Preconditions.checkNotNull(activityComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Display defaultDisplay() {
    return Preconditions.checkNotNull(activityComponent.defaultDisplay(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountManager accountManager() {
    return Preconditions.checkNotNull(activityComponent.accountManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager connectivityManager() {
    return Preconditions.checkNotNull(activityComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager inputMethodManager() {
    return Preconditions.checkNotNull(activityComponent.inputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager locationManager() {
    return Preconditions.checkNotNull(activityComponent.locationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManager notificationManager() {
    return Preconditions.checkNotNull(activityComponent.notificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WifiManager wifiManager() {
    return Preconditions.checkNotNull(activityComponent.wifiManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WindowManager windowManager() {
    return Preconditions.checkNotNull(activityComponent.windowManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SensorManager sensorManager() {
    return Preconditions.checkNotNull(activityComponent.sensorManager(), "Cannot return null from a non-@Nullable component method");
  }

  // Sensor accessors forward to the parent one by one with the same non-null check. Calling one
  // does not create or start any sensor in this class.
  @Override
  public LightSensor lightSensor() {
    return Preconditions.checkNotNull(activityComponent.lightSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationSensor locationSensor() {
    return Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OrientationSensor orientationSensor() {
    return Preconditions.checkNotNull(activityComponent.orientationSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PressureSensor pressureSensor() {
    return Preconditions.checkNotNull(activityComponent.pressureSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RelativeHumiditySensor relativeHumiditySensor() {
    return Preconditions.checkNotNull(activityComponent.relativeHumiditySensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TemperatureSensor temperatureSensor() {
    return Preconditions.checkNotNull(activityComponent.temperatureSensor(), "Cannot return null from a non-@Nullable component method");
  }

  // Returns the same kind of object persistenceHelperProvider yields, but by calling the parent
  // directly rather than through that field.
  @Override
  public PersistenceHelper persistenceHelper() {
    return Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NmeaService nmeaService() {
    return Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method");
  }

  // Passed through with no null check, so a null from the parent is returned as is. The same holds
  // for the Apollo client, Retrofit, auth and synchronization accessors below.
  @Override
  public OkHttpClient okHttpClient() {
    return activityComponent.okHttpClient();
  }

  @Override
  public ApolloClient apolloClient() {
    return activityComponent.apolloClient();
  }

  @Override
  public Retrofit retrofit() {
    return activityComponent.retrofit();
  }

  // Network service accessors simply forward to the parent; the services are never created or
  // stored by this class.
  @Override
  public AuthNetworkService authNetworkService() {
    return activityComponent.authNetworkService();
  }

  @Override
  public SynchronizationNetworkService synchronizationNetworkService() {
    return activityComponent.synchronizationNetworkService();
  }

  // Base-class fields go first, through ComponentEnhancedFragment's injector, then the cockpit's
  // own fields. Each activity-wide value is fetched from the parent and null-checked at the moment
  // it is set. A null therefore throws partway through, leaving the fields already set in place
  // and the later ones unset.
  private CockpitFragment injectCockpitFragment(CockpitFragment instance) {
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    CockpitFragment_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    CockpitFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    CockpitFragment_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    CockpitFragment_MembersInjector.injectOrientationSensor(instance, Preconditions.checkNotNull(activityComponent.orientationSensor(), "Cannot return null from a non-@Nullable component method"));
    // The three presenters and the time series concern come from cached providers. A second
    // CockpitFragment injected by this component receives the same instances as the first.
    CockpitFragment_MembersInjector.injectPartControlsPresenter(instance, partControlsPresenterProvider.get());
    CockpitFragment_MembersInjector.injectPartWeatherButtonsPresenter(instance, partWeatherButtonsPresenterProvider.get());
    CockpitFragment_MembersInjector.injectPartCockpitPresenter(instance, partCockpitPresenterProvider.get());
    CockpitFragment_MembersInjector.injectPartCockpitDataTimeSeriesConcern(instance, cockpitDataTimeSeriesConcernProvider.get());
    return instance;
  }

  // Besides help and export, it fills activity-wide services, sensors and the location manager
  // from the parent, then the compass concerns and presenters. The modern presenter it gets is the
  // object compassTargetConcern was built with.
  private CompassFragment injectCompassFragment(CompassFragment instance) {
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    CompassFragment_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    CompassFragment_MembersInjector.injectLocationManager(instance, Preconditions.checkNotNull(activityComponent.locationManager(), "Cannot return null from a non-@Nullable component method"));
    CompassFragment_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    CompassFragment_MembersInjector.injectOrientationSensor(instance, Preconditions.checkNotNull(activityComponent.orientationSensor(), "Cannot return null from a non-@Nullable component method"));
    CompassFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    // Same CompassConcern instance that Navigation, Startline and Wind fragments get from this
    // component.
    CompassFragment_MembersInjector.injectCompassConcern(instance, compassConcernProvider.get());
    CompassFragment_MembersInjector.injectCompassTargetConcern(instance, compassTargetConcernProvider.get());
    CompassFragment_MembersInjector.injectFragmentCompassPresenter(instance, fragmentCompassPresenterProvider.get());
    CompassFragment_MembersInjector.injectPartCompassModernPresenter(instance, partCompassModernPresenterProvider.get());
    CompassFragment_MembersInjector.injectPartCompassDataPresenter(instance, partCompassDataPresenterProvider.get());
    CompassFragment_MembersInjector.injectCogTimeSeriesConcern(instance, cogTimeSeriesConcernProvider.get());
    CompassFragment_MembersInjector.injectCompassDataTimeSeriesConcern(instance, compassDataTimeSeriesConcernProvider.get());
    return instance;
  }

  // Help and export concerns go through this fragment's own injector rather than
  // ComponentEnhancedFragment's. The conversation presenter is the cached instance, which already
  // holds the persistence helper and Apollo client from its factory.
  private ConversationDetailFragment injectConversationDetailFragment(
      ConversationDetailFragment instance) {
    ConversationDetailFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ConversationDetailFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    ConversationDetailFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ConversationDetailFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    ConversationDetailFragment_MembersInjector.injectPresenter(instance, conversationPresenterProvider.get());
    // Apollo client reaches the injectSetApolloClient method without a null check, unlike the
    // persistence helper and account a few lines up.
    ConversationDetailFragment_MembersInjector.injectSetApolloClient(instance, activityComponent.apolloClient());
    return instance;
  }

  // Same shape as the detail fragment minus the presenter: help, export, persistence helper,
  // account and the unchecked Apollo client.
  private ConversationListFragment injectConversationListFragment(
      ConversationListFragment instance) {
    ConversationListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ConversationListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    ConversationListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ConversationListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    ConversationListFragment_MembersInjector.injectSetApolloClient(instance, activityComponent.apolloClient());
    return instance;
  }

  // The form receives help and export plus the persistence helper, NMEA service, location sensor
  // and orientation sensor from the parent, each null-checked in that order.
  private LogEntryFormFragment injectLogEntryFormFragment(LogEntryFormFragment instance) {
    LogEntryFormFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    LogEntryFormFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    LogEntryFormFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    LogEntryFormFragment_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    LogEntryFormFragment_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    LogEntryFormFragment_MembersInjector.injectOrientationSensor(instance, Preconditions.checkNotNull(activityComponent.orientationSensor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help and export concerns, then the persistence helper and account, both null-checked.
  private LogEntryListFragment injectLogEntryListFragment(LogEntryListFragment instance) {
    LogEntryListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    LogEntryListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    LogEntryListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    LogEntryListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Pager fragments take help and export through ComponentEnhancedPagerFragment's injector, then
  // their own persistence helper.
  private LogEntryPagerFragment injectLogEntryPagerFragment(LogEntryPagerFragment instance) {
    ComponentEnhancedPagerFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedPagerFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    LogEntryPagerFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Only the NMEA service is added beyond the pager base fields.
  private MainPagerFragment injectMainPagerFragment(MainPagerFragment instance) {
    ComponentEnhancedPagerFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedPagerFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    MainPagerFragment_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export and the persistence helper; no account.
  private MaintenanceLogFragment injectMaintenanceLogFragment(MaintenanceLogFragment instance) {
    MaintenanceLogFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    MaintenanceLogFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    MaintenanceLogFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // List variant that also receives the account, null-checked after the persistence helper.
  private MaintenanceLogListFragment injectMaintenanceLogListFragment(
      MaintenanceLogListFragment instance) {
    MaintenanceLogListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    MaintenanceLogListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    MaintenanceLogListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    MaintenanceLogListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Adds the connectivity manager and account, both null-checked, and the Apollo client unchecked.
  private MapFileListFragment injectMapFileListFragment(MapFileListFragment instance) {
    MapFileListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    MapFileListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    MapFileListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    MapFileListFragment_MembersInjector.injectConnectivityManager(instance, Preconditions.checkNotNull(activityComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method"));
    MapFileListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    MapFileListFragment_MembersInjector.injectSetApolloClient(instance, activityComponent.apolloClient());
    return instance;
  }

  // Help, export and persistence helper only.
  private MapOverlayDetailFragment injectMapOverlayDetailFragment(
      MapOverlayDetailFragment instance) {
    MapOverlayDetailFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    MapOverlayDetailFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    MapOverlayDetailFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export, persistence helper and account.
  private MapOverlayListFragment injectMapOverlayListFragment(MapOverlayListFragment instance) {
    MapOverlayListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    MapOverlayListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    MapOverlayListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    MapOverlayListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Same field set as MapFileListFragment: connectivity manager, account and the unchecked Apollo
  // client on top of help, export and persistence.
  private MapServerListFragment injectMapServerListFragment(MapServerListFragment instance) {
    MapServerListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    MapServerListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    MapServerListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    MapServerListFragment_MembersInjector.injectConnectivityManager(instance, Preconditions.checkNotNull(activityComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method"));
    MapServerListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    MapServerListFragment_MembersInjector.injectSetApolloClient(instance, activityComponent.apolloClient());
    return instance;
  }

  // Map screen for area downloads. Its map concerns are the cached ones, so the controls concern
  // here shares its MapLockConcern with any TripMapFragment injected by this component.
  private MapServerAreaDownloadFragment injectMapServerAreaDownloadFragment(
      MapServerAreaDownloadFragment instance) {
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    MapServerAreaDownloadFragment_MembersInjector.injectConnectivityManager(instance, Preconditions.checkNotNull(activityComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method"));
    MapServerAreaDownloadFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    MapServerAreaDownloadFragment_MembersInjector.injectMapAssureZoomBoundariesConcern(instance, mapAssureZoomBoundariesConcernProvider.get());
    MapServerAreaDownloadFragment_MembersInjector.injectMapControlsConcern(instance, mapControlsConcernProvider.get());
    MapServerAreaDownloadFragment_MembersInjector.injectMapDownloadInfoConcern(instance, mapDownloadInfoConcernProvider.get());
    MapServerAreaDownloadFragment_MembersInjector.injectMapInitialCameraPointConcern(instance, mapInitialCameraPointConcernProvider.get());
    MapServerAreaDownloadFragment_MembersInjector.injectMapPersistStateConcern(instance, mapPersistStateConcernProvider.get());
    // The layers concern was built with the module's FragmentActivity, so it is tied to the
    // activity this component was built for.
    MapServerAreaDownloadFragment_MembersInjector.injectMapLayersConcern(instance, mapLayersConcernProvider.get());
    return instance;
  }

  // Combines activity-wide location objects with the shared CompassConcern and modern compass
  // presenter, plus the navigation and data presenters.
  private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    NavigationFragment_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectLocationManager(instance, Preconditions.checkNotNull(activityComponent.locationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectCompassConcern(instance, compassConcernProvider.get());
    NavigationFragment_MembersInjector.injectFragmentNavigationPresenter(instance, fragmentNavigationPresenterProvider.get());
    NavigationFragment_MembersInjector.injectPartCompassModernPresenter(instance, partCompassModernPresenterProvider.get());
    NavigationFragment_MembersInjector.injectPartDataPresenter(instance, partDataPresenterProvider.get());
    return instance;
  }

  // Help, export, persistence helper and account.
  private PeopleListFragment injectPeopleListFragment(PeopleListFragment instance) {
    PeopleListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    PeopleListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    PeopleListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    PeopleListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export and persistence helper.
  private PointOfInterestDetailFragment injectPointOfInterestDetailFragment(
      PointOfInterestDetailFragment instance) {
    PointOfInterestDetailFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    PointOfInterestDetailFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    PointOfInterestDetailFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export, persistence helper and account.
  private PointOfInterestListFragment injectPointOfInterestListFragment(
      PointOfInterestListFragment instance) {
    PointOfInterestListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    PointOfInterestListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    PointOfInterestListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    PointOfInterestListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export and persistence helper.
  private PersonDetailFragment injectPersonDetailFragment(PersonDetailFragment instance) {
    PersonDetailFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    PersonDetailFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    PersonDetailFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export and persistence helper.
  private RouteDetailFragment injectRouteDetailFragment(RouteDetailFragment instance) {
    RouteDetailFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    RouteDetailFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    RouteDetailFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export, persistence helper and account.
  private RouteListFragment injectRouteListFragment(RouteListFragment instance) {
    RouteListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    RouteListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    RouteListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    RouteListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Unlike the fragments above, it sets no help or export concern. It gets the account,
  // persistence helper and cached LoginConcern, and finally the Apollo client without a null
  // check.
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectLoginConcern(instance, loginConcernProvider.get());
    SettingsFragment_MembersInjector.injectSetApolloClient(instance, activityComponent.apolloClient());
    return instance;
  }

  // Startline screen: help and export, then NMEA service, location manager and location sensor
  // from the parent, then the shared compass concern and modern presenter alongside the startline
  // presenters.
  private StartlineFragment injectStartlineFragment(StartlineFragment instance) {
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    StartlineFragment_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    StartlineFragment_MembersInjector.injectLocationManager(instance, Preconditions.checkNotNull(activityComponent.locationManager(), "Cannot return null from a non-@Nullable component method"));
    StartlineFragment_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    StartlineFragment_MembersInjector.injectCompassConcern(instance, compassConcernProvider.get());
    // FragmentStartlinePresenter was built from the same modern presenter provider that the next
    // line reads, so both refer to one presenter instance.
    StartlineFragment_MembersInjector.injectFragmentStartlinePresenter(instance, fragmentStartlinePresenterProvider.get());
    StartlineFragment_MembersInjector.injectPartCompassModernPresenter(instance, partCompassModernPresenterProvider.get());
    StartlineFragment_MembersInjector.injectPartStartlineDataPresenter(instance, partStartlineDataPresenterProvider.get());
    return instance;
  }

  // Help, export and persistence helper.
  private TripDetailFragment injectTripDetailFragment(TripDetailFragment instance) {
    TripDetailFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    TripDetailFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    TripDetailFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export, persistence helper and account.
  private TripListFragment injectTripListFragment(TripListFragment instance) {
    TripListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    TripListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    TripListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    TripListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Gets the most fields of any helper: all map concerns plus the map data presenter.
  // MapControlsConcern and MapFixControlsConcern both hold the single MapLockConcern from this
  // component. Several concerns carry the NMEA service and persistence helper that the parent
  // returned when each was first created.
  private TripMapFragment injectTripMapFragment(TripMapFragment instance) {
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    TripMapFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    TripMapFragment_MembersInjector.injectMapAssureZoomBoundariesConcern(instance, mapAssureZoomBoundariesConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapControlsConcern(instance, mapControlsConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapFixControlsConcern(instance, mapFixControlsConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapInitialCameraPointConcern(instance, mapInitialCameraPointConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapPersistStateConcern(instance, mapPersistStateConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapLayersConcern(instance, mapLayersConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapNavigationConcern(instance, mapNavigationConcernProvider.get());
    // May hold a null Apollo client if the parent returned one when this concern was first built.
    TripMapFragment_MembersInjector.injectMapNearbyVesselsConcern(instance, mapNearbyVesselsConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapOverlaysConcern(instance, mapOverlaysConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapPointsOfInterestConcern(instance, mapPointsOfInterestConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapPositionMarkerConcern(instance, mapPositionMarkerConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapTargetPointerConcern(instance, mapTargetPointerConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapTripRouteConcern(instance, mapTripRouteConcernProvider.get());
    TripMapFragment_MembersInjector.injectStartlineMapConcern(instance, startlineMapConcernProvider.get());
    TripMapFragment_MembersInjector.injectMapDataPresenter(instance, mapDataPresenterProvider.get());
    return instance;
  }

  // Help, export, persistence helper and account.
  private WayPointListFragment injectWayPointListFragment(WayPointListFragment instance) {
    WayPointListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    WayPointListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    WayPointListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    WayPointListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Wind screen: the shared compass concern and modern presenter, plus the wind presenters,
  // profile concern and time series concern, all cached per component.
  private WindFragment injectWindFragment(WindFragment instance) {
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    WindFragment_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    WindFragment_MembersInjector.injectLocationManager(instance, Preconditions.checkNotNull(activityComponent.locationManager(), "Cannot return null from a non-@Nullable component method"));
    WindFragment_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    WindFragment_MembersInjector.injectCompassConcern(instance, compassConcernProvider.get());
    WindFragment_MembersInjector.injectFragmentWindPresenter(instance, fragmentWindPresenterProvider.get());
    WindFragment_MembersInjector.injectPartCompassModernPresenter(instance, partCompassModernPresenterProvider.get());
    WindFragment_MembersInjector.injectPartWindDataPresenter(instance, partWindDataPresenterProvider.get());
    WindFragment_MembersInjector.injectWindProfileConcern(instance, windProfileConcernProvider.get());
    WindFragment_MembersInjector.injectWindDataTimeSeriesConcern(instance, windDataTimeSeriesConcernProvider.get());
    return instance;
  }

  // Help, export and persistence helper.
  private YachtDetailFragment injectYachtDetailFragment(YachtDetailFragment instance) {
    YachtDetailFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    YachtDetailFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    YachtDetailFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Help, export, persistence helper and account.
  private YachtListFragment injectYachtListFragment(YachtListFragment instance) {
    YachtListFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    YachtListFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    YachtListFragment_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    YachtListFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Fills only the two fields shared by every ComponentEnhancedFragment subclass; used when the
  // argument's static type is the base class.
  private ComponentEnhancedFragment injectComponentEnhancedFragment(
      ComponentEnhancedFragment instance) {
    ComponentEnhancedFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    return instance;
  }

  // Pager counterpart of the base helper, filling only help and export concerns.
  private ComponentEnhancedPagerFragment injectComponentEnhancedPagerFragment(
      ComponentEnhancedPagerFragment instance) {
    ComponentEnhancedPagerFragment_MembersInjector.injectHelpConcern(instance, helpConcernProvider.get());
    ComponentEnhancedPagerFragment_MembersInjector.injectExportConcern(instance, exportConcernProvider.get());
    return instance;
  }

  // Dialogs of this kind only get the NMEA service, null-checked.
  private CogDialog injectCogDialog(CogDialog instance) {
    CogDialog_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CogSogDialog injectCogSogDialog(CogSogDialog instance) {
    CogSogDialog_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // NMEA service first, then location sensor; a null location sensor throws after the service is
  // already set.
  private CoordinatesDialog injectCoordinatesDialog(CoordinatesDialog instance) {
    CoordinatesDialog_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    CoordinatesDialog_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CoordinatesRadiusDialog injectCoordinatesRadiusDialog(CoordinatesRadiusDialog instance) {
    CoordinatesRadiusDialog_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    CoordinatesRadiusDialog_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Location sensor, NMEA service and input method manager, each null-checked in that order.
  private EngineDialog injectEngineDialog(EngineDialog instance) {
    EngineDialog_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(activityComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    EngineDialog_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    EngineDialog_MembersInjector.injectInputMethodManager(instance, Preconditions.checkNotNull(activityComponent.inputMethodManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Receives only the persistence helper.
  private MapServerDialog injectMapServerDialog(MapServerDialog instance) {
    MapServerDialog_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Collects the two required inputs before construction. Each call to build() creates a new
  // component with fresh caches, so building twice from one Builder gives two components that
  // share no concerns.
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException; calling it again replaces the stored module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same null rejection as fragmentModule; the last value set wins.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * If either input was never set, checkBuilderRequirement throws IllegalStateException naming
     * the missing class. For example, calling only fragmentModule(...) before build() fails on the
     * ActivityComponent check.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerFragmentComponent(fragmentModule, activityComponent);
    }
  }

  // Forwards get() to the parent's apolloClient() with no null check, matching the apolloClient()
  // accessor above.
  private static class ApolloClientProvider implements Provider<ApolloClient> {
    private final ActivityComponent activityComponent;

    ApolloClientProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ApolloClient get() {
      return activityComponent.apolloClient();
    }
  }

  // Each get() calls the parent and null-checks the result; nothing is cached, so repeated gets
  // may return different objects if the parent does.
  private static class ApplicationContextProvider implements Provider<Context> {
    private final ActivityComponent activityComponent;

    ApplicationContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Uncached, null-checked bridge to the parent's NMEA service, used by many concern factories in
  // initialize.
  private static class NmeaServiceProvider implements Provider<NmeaService> {
    private final ActivityComponent activityComponent;

    NmeaServiceProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public NmeaService get() {
      return Preconditions.checkNotNull(activityComponent.nmeaService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Uncached, null-checked bridge to the parent's orientation sensor, captured by the compass and
  // fix-controls concerns.
  private static class OrientationSensorProvider implements Provider<OrientationSensor> {
    private final ActivityComponent activityComponent;

    OrientationSensorProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public OrientationSensor get() {
      return Preconditions.checkNotNull(activityComponent.orientationSensor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Uncached, null-checked bridge to the parent's persistence helper, captured by most concern and
  // presenter factories.
  private static class PersistenceHelperProvider implements Provider<PersistenceHelper> {
    private final ActivityComponent activityComponent;

    PersistenceHelperProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public PersistenceHelper get() {
      return Preconditions.checkNotNull(activityComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Uncached, null-checked bridge to the parent's account, captured by LoginConcern and
  // MapNearbyVesselsConcern.
  private static class AccountProvider implements Provider<ApplicationAccount> {
    private final ActivityComponent activityComponent;

    AccountProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ApplicationAccount get() {
      return Preconditions.checkNotNull(activityComponent.account(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
