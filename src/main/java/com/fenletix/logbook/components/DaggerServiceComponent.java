/*
 * Builds the dependency graph for the app's services and hands out the objects that graph can
 * supply. A Builder collects a ServiceModule and an ApplicationComponent, and build() refuses to
 * proceed until both are set. The service's own Context and Service come from the module through
 * caching providers. Every other value is fetched from the application component each time it is
 * asked for. Each inject overload passes the instance to a private helper, which writes values
 * into its members through that type's members injector. Most accessors null-check what the
 * application component returns; the network-client accessors pass it through unchecked.
 */
package com.fenletix.logbook.components;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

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
import com.fenletix.logbook.components.modules.ServiceModule;
import com.fenletix.logbook.components.modules.ServiceModule_ProvideContextFactory;
import com.fenletix.logbook.components.modules.ServiceModule_ProvideServiceFactory;
import com.fenletix.logbook.feature.anchor_alarm.AnchorAlarmService;
import com.fenletix.logbook.feature.anchor_alarm.AnchorAlarmService_MembersInjector;
import com.fenletix.logbook.feature.export.ExportNotificationService;
import com.fenletix.logbook.feature.export.ExportNotificationService_MembersInjector;
import com.fenletix.logbook.feature.export.ExportService;
import com.fenletix.logbook.feature.export.ExportService_MembersInjector;
import com.fenletix.logbook.feature.tiles.services.DownloadMapServerAreaService;
import com.fenletix.logbook.feature.tiles.services.DownloadMapServerAreaService_MembersInjector;
import com.fenletix.logbook.feature.tiles.services.GenerateTilesService;
import com.fenletix.logbook.feature.tiles.services.GenerateTilesService_MembersInjector;
import com.fenletix.logbook.feature.tiles.services.UploadTilesService;
import com.fenletix.logbook.feature.tiles.services.UploadTilesService_MembersInjector;
import com.fenletix.logbook.net.SynchronizationNetworkService;
import com.fenletix.logbook.services.ApplicationMessagingService;
import com.fenletix.logbook.services.ApplicationMessagingService_MembersInjector;
import com.fenletix.logbook.services.ApplicationPrepareService;
import com.fenletix.logbook.services.ApplicationPrepareService_MembersInjector;
import com.fenletix.logbook.services.FetchMessagesService;
import com.fenletix.logbook.services.FetchMessagesService_MembersInjector;
import com.fenletix.logbook.services.ItemProcessingService;
import com.fenletix.logbook.services.ItemProcessingService_MembersInjector;
import com.fenletix.logbook.services.ManualLogNotificationService;
import com.fenletix.logbook.services.ManualLogNotificationService_MembersInjector;
import com.fenletix.logbook.services.NmeaService;
import com.fenletix.logbook.services.OngoingTripService;
import com.fenletix.logbook.services.OngoingTripService_MembersInjector;
import com.fenletix.logbook.services.TokenUpdateJobService;
import com.fenletix.logbook.services.TokenUpdateJobService_MembersInjector;
import com.fenletix.logbook.services.WaterMovementAndEngineDetectionService;
import com.fenletix.logbook.services.WaterMovementAndEngineDetectionService_MembersInjector;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Set once in initialize and wrapped by DoubleCheck. The first get() asks the module factory,
   * and every later get() returns that same Context, so context() yields one object for this
   * component's lifetime.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached the same way as provideContextProvider. The first get() fixes the Service that
   * service() returns from then on; a second component built from another Builder call gets its
   * own provider.
   */
  private Provider<Service> provideServiceProvider;

  /**
   * The source of every dependency except the service-scoped Context and Service. This class keeps
   * none of its results. Each accessor and each injection helper calls it again, so whether
   * callers share one instance depends entirely on how the application component provides it.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or application component. The field is assigned before initialize runs, although
   * initialize uses only the module.
   */
  private DaggerServiceComponent(ServiceModule serviceModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(serviceModuleParam, applicationComponentParam);
  }

  /**
   * Returns a new, empty builder on each call. Builders share no state, so two builds yield
   * independent components with separately cached Context and Service.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps each module factory in DoubleCheck, which memoizes the first result under double-checked
   * locking. Without the wrapper, every context() or service() call would run the factory again.
   * Nothing is asked of the module here; the first call happens at the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ServiceModule serviceModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideContextProvider = DoubleCheck.provider(ServiceModule_ProvideContextFactory.create(serviceModuleParam));

    this.provideServiceProvider = DoubleCheck.provider(ServiceModule_ProvideServiceFactory.create(serviceModuleParam));
  }

  /**
   * Which inject overload runs is chosen by the argument's static type. For example, a
   * GenerateTilesService held in an ItemProcessingService variable reaches the
   * ItemProcessingService overload and receives only the notification manager, not its persistence
   * helper.
   */
  @Override
  public void inject(AnchorAlarmService fetchMessagesService) {
    injectAnchorAlarmService(fetchMessagesService);
  }

  @Override
  public void inject(ApplicationMessagingService fetchMessagesService) {
    injectApplicationMessagingService(fetchMessagesService);
  }

  @Override
  public void inject(ApplicationPrepareService fetchMessagesService) {
    injectApplicationPrepareService(fetchMessagesService);
  }

  @Override
  public void inject(DownloadMapServerAreaService fetchMessagesService) {
    injectDownloadMapServerAreaService(fetchMessagesService);
  }

  @Override
  public void inject(ExportService exportService) {
    injectExportService(exportService);
  }

  @Override
  public void inject(ExportNotificationService exportService) {
    injectExportNotificationService(exportService);
  }

  @Override
  public void inject(FetchMessagesService fetchMessagesService) {
    injectFetchMessagesService(fetchMessagesService);
  }

  @Override
  public void inject(GenerateTilesService fetchMessagesService) {
    injectGenerateTilesService(fetchMessagesService);
  }

  @Override
  public void inject(ManualLogNotificationService fetchMessagesService) {
    injectManualLogNotificationService(fetchMessagesService);
  }

  @Override
  public void inject(NmeaService nmeaService) {
  }

  @Override
  public void inject(OngoingTripService pathTrackingService) {
    injectOngoingTripService(pathTrackingService);
  }

  @Override
  public void inject(TokenUpdateJobService loginJobService) {
    injectTokenUpdateJobService(loginJobService);
  }

  @Override
  public void inject(UploadTilesService uploadTilesService) {
    injectUploadTilesService(uploadTilesService);
  }

  @Override
  public void inject(WaterMovementAndEngineDetectionService waterMovementAndEngineDetectionService) {
    injectWaterMovementAndEngineDetectionService(waterMovementAndEngineDetectionService);
  }

  @Override
  public void inject(ItemProcessingService itemProcessingService) {
    injectItemProcessingService(itemProcessingService);
  }

  /**
   * Returns the Context from the ServiceModule-backed provider, not the application component's
   * context. Repeated calls return the same object because of the DoubleCheck wrapper.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Service service() {
    return provideServiceProvider.get();
  }

  /**
   * This accessor and every one from here through nmeaService() follow the same rule.
   * Preconditions.checkNotNull returns the application component's value, or throws
   * NullPointerException with the given message if it is null, so a null never reaches the caller.
   */
  @Override
  public ApplicationAccount account() {
    return Preconditions.checkNotNull(applicationComponent.account(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context applicationContext() {
    return Preconditions.checkNotNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the application component's wrapper type, not a plain Context. ExportService receives
   * this wrapper in its application-context member.
   */
  @Override
  public WeakApplicationContext weakApplicationContext() {
    return Preconditions.checkNotNull(applicationComponent.weakApplicationContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Display defaultDisplay() {
    return Preconditions.checkNotNull(applicationComponent.defaultDisplay(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountManager accountManager() {
    return Preconditions.checkNotNull(applicationComponent.accountManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager connectivityManager() {
    return Preconditions.checkNotNull(applicationComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager inputMethodManager() {
    return Preconditions.checkNotNull(applicationComponent.inputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager locationManager() {
    return Preconditions.checkNotNull(applicationComponent.locationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManager notificationManager() {
    return Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WifiManager wifiManager() {
    return Preconditions.checkNotNull(applicationComponent.wifiManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WindowManager windowManager() {
    return Preconditions.checkNotNull(applicationComponent.windowManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The same checked manager is what injectWaterMovementAndEngineDetectionService writes into that
   * service alongside the location sensor.
   */
  @Override
  public SensorManager sensorManager() {
    return Preconditions.checkNotNull(applicationComponent.sensorManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LightSensor lightSensor() {
    return Preconditions.checkNotNull(applicationComponent.lightSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationSensor locationSensor() {
    return Preconditions.checkNotNull(applicationComponent.locationSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OrientationSensor orientationSensor() {
    return Preconditions.checkNotNull(applicationComponent.orientationSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PressureSensor pressureSensor() {
    return Preconditions.checkNotNull(applicationComponent.pressureSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RelativeHumiditySensor relativeHumiditySensor() {
    return Preconditions.checkNotNull(applicationComponent.relativeHumiditySensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TemperatureSensor temperatureSensor() {
    return Preconditions.checkNotNull(applicationComponent.temperatureSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PersistenceHelper persistenceHelper() {
    return Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * NmeaService is obtained here from the application component. The inject(NmeaService) overload
   * above does nothing to the instance passed in.
   */
  @Override
  public NmeaService nmeaService() {
    return Preconditions.checkNotNull(applicationComponent.nmeaService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Unlike the accessors above, this one and the four after it return the application component's
   * value without a null check. A null result is therefore handed to the caller as is, and callers
   * must tolerate it.
   */
  @Override
  public OkHttpClient okHttpClient() {
    return applicationComponent.okHttpClient();
  }

  @Override
  public ApolloClient apolloClient() {
    return applicationComponent.apolloClient();
  }

  @Override
  public Retrofit retrofit() {
    // Passed through unchecked, the same as okHttpClient(). No injection helper in this class uses
    // the Retrofit or OkHttp client directly.
    return applicationComponent.retrofit();
  }

  @Override
  public AuthNetworkService authNetworkService() {
    return applicationComponent.authNetworkService();
  }

  @Override
  public SynchronizationNetworkService synchronizationNetworkService() {
    return applicationComponent.synchronizationNetworkService();
  }

  /**
   * Each helper writes fields in the order shown and returns the instance it was given. The inject
   * overloads ignore that return value. If a checked value is null, the NullPointerException stops
   * injection at that step, and fields written by earlier steps stay set. Here, a missing
   * notification manager leaves the NMEA service already injected.
   */
  private AnchorAlarmService injectAnchorAlarmService(AnchorAlarmService instance) {
    AnchorAlarmService_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(applicationComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    AnchorAlarmService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The account and persistence helper are null-checked. The Apollo client is passed unchecked, so
   * setApolloClient may receive null. The same three-value pattern appears in
   * injectApplicationPrepareService.
   */
  private ApplicationMessagingService injectApplicationMessagingService(ApplicationMessagingService instance) {
    ApplicationMessagingService_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(applicationComponent.account(), "Cannot return null from a non-@Nullable component method"));
    ApplicationMessagingService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ApplicationMessagingService_MembersInjector.injectSetApolloClient(instance, applicationComponent.apolloClient());
    return instance;
  }

  private ApplicationPrepareService injectApplicationPrepareService(ApplicationPrepareService instance) {
    ApplicationPrepareService_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(applicationComponent.account(), "Cannot return null from a non-@Nullable component method"));
    ApplicationPrepareService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ApplicationPrepareService_MembersInjector.injectSetApolloClient(instance, applicationComponent.apolloClient());
    return instance;
  }

  /**
   * The notification manager goes in through the ItemProcessingService injector, which accepts
   * this service as an argument. It is written first, before this class's own connectivity manager
   * and persistence helper. GenerateTilesService and UploadTilesService follow the same order.
   */
  private DownloadMapServerAreaService injectDownloadMapServerAreaService(DownloadMapServerAreaService instance) {
    ItemProcessingService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method"));
    DownloadMapServerAreaService_MembersInjector.injectConnectivityManager(instance, Preconditions.checkNotNull(applicationComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method"));
    DownloadMapServerAreaService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Two checked values go in. The weak application context wrapper fills the member named for the
   * application context, so ExportService holds the wrapper rather than a Context.
   */
  private ExportService injectExportService(ExportService instance) {
    ExportService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ExportService_MembersInjector.injectApplicationContext(instance, Preconditions.checkNotNull(applicationComponent.weakApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only the notification manager. A null from the application component throws before the
   * field is touched.
   */
  private ExportNotificationService injectExportNotificationService(ExportNotificationService instance) {
    ExportNotificationService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Writes four members in order: connectivity manager, persistence helper, account, then the
   * Apollo client. The first three are checked; the client is not. A null account throws after the
   * connectivity manager and persistence helper are already set.
   */
  private FetchMessagesService injectFetchMessagesService(FetchMessagesService instance) {
    FetchMessagesService_MembersInjector.injectConnectivityManager(instance, Preconditions.checkNotNull(applicationComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method"));
    FetchMessagesService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    FetchMessagesService_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(applicationComponent.account(), "Cannot return null from a non-@Nullable component method"));
    FetchMessagesService_MembersInjector.injectSetApolloClient(instance, applicationComponent.apolloClient());
    return instance;
  }

  /**
   * Sets the ItemProcessingService-level notification manager first, then this class's persistence
   * helper. Both values are checked.
   */
  private GenerateTilesService injectGenerateTilesService(GenerateTilesService instance) {
    ItemProcessingService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method"));
    GenerateTilesService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both members are checked, so a null notification manager stops injection before the
   * persistence helper is written.
   */
  private ManualLogNotificationService injectManualLogNotificationService(ManualLogNotificationService instance) {
    ManualLogNotificationService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method"));
    ManualLogNotificationService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Writes five members. The first four are checked, so a failure at the connectivity manager
   * leaves the NMEA service, persistence helper and notification manager already assigned. The
   * Apollo client, written last, is unchecked.
   */
  private OngoingTripService injectOngoingTripService(OngoingTripService instance) {
    OngoingTripService_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(applicationComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    OngoingTripService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    OngoingTripService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method"));
    OngoingTripService_MembersInjector.injectConnectivityManager(instance, Preconditions.checkNotNull(applicationComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method"));
    OngoingTripService_MembersInjector.injectSetApolloClient(instance, applicationComponent.apolloClient());
    return instance;
  }

  /**
   * The account is checked; the auth network service comes through unchecked and may be null.
   */
  private TokenUpdateJobService injectTokenUpdateJobService(TokenUpdateJobService instance) {
    TokenUpdateJobService_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(applicationComponent.account(), "Cannot return null from a non-@Nullable component method"));
    TokenUpdateJobService_MembersInjector.injectSetAuthNetworkService(instance, applicationComponent.authNetworkService());
    return instance;
  }

  /**
   * Writes the shared notification manager first and the checked persistence helper next. The two
   * network services follow without null checks. This is the only helper that uses the
   * synchronization network service.
   */
  private UploadTilesService injectUploadTilesService(UploadTilesService instance) {
    ItemProcessingService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method"));
    UploadTilesService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    UploadTilesService_MembersInjector.injectSetAuthNetworkService(instance, applicationComponent.authNetworkService());
    UploadTilesService_MembersInjector.injectSetSynchronizationNetworkService(instance, applicationComponent.synchronizationNetworkService());
    return instance;
  }

  /**
   * All three values are checked: persistence helper, location sensor and sensor manager. The
   * service gets the sensor manager directly from the application component, not from the
   * service-scoped Context.
   */
  private WaterMovementAndEngineDetectionService injectWaterMovementAndEngineDetectionService(WaterMovementAndEngineDetectionService instance) {
    WaterMovementAndEngineDetectionService_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    WaterMovementAndEngineDetectionService_MembersInjector.injectLocationSensor(instance, Preconditions.checkNotNull(applicationComponent.locationSensor(), "Cannot return null from a non-@Nullable component method"));
    WaterMovementAndEngineDetectionService_MembersInjector.injectSensorManager(instance, Preconditions.checkNotNull(applicationComponent.sensorManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Writes only the notification manager. Any subclass routed here by its static type gets nothing
   * beyond this field.
   */
  private ItemProcessingService injectItemProcessingService(ItemProcessingService instance) {
    ItemProcessingService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the two required inputs until build(). build() can be called more than once; each call
   * creates a new component that shares the same module and application component but has its own
   * cached Context and Service.
   */
  public static final class Builder {
    private ServiceModule serviceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a missing module shows up at the call
     * site rather than at build(). A second call replaces the earlier module.
     */
    public Builder serviceModule(ServiceModule serviceModuleParam) {
      this.serviceModule = Preconditions.checkNotNull(serviceModuleParam);
      return this;
    }

    /**
     * Null is rejected here as well. Setting it again overwrites the previous value, and build()
     * uses whichever was set last.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * Checks the module first, then the application component. checkBuilderRequirement throws
     * IllegalStateException naming the missing class, so with both missing the error names
     * ServiceModule. Only after both checks pass is the component constructed.
     */
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerServiceComponent(serviceModule, applicationComponent);
    }
  }
}
