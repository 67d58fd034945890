/*
 * Builds and hands out the application's shared objects through the ApplicationComponent methods:
 * system service handles, sensor wrappers, the NMEA service, persistence, the account, and the
 * HTTP, GraphQL and Retrofit clients. A Builder receives the ApplicationModule, and the private
 * constructor runs initialize once. initialize links each Dagger factory to the providers it
 * depends on and wraps each one in DoubleCheck, so an object is created on its first request and
 * reused after that. The accessor methods read those providers directly, while the inject methods
 * set provider values into fields of adapters, presenters, tasks and layouts that already exist.
 * Every provider depends, directly or through others, on the application context provider.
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
import com.fenletix.logbook.adapters.SynchronizationAdapter;
import com.fenletix.logbook.adapters.SynchronizationAdapter_MembersInjector;
import com.fenletix.logbook.components.modules.ApplicationModule;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideApolloClientFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideAuthNetworkServiceFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideConnectivityManagerFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideDefaultDisplayFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideInputMethodManagerFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideLightSensorFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideLocationManagerFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideLocationSensorFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideNotificationManagerFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideOkHttpClientFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideOrientationSensorFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvidePersistentHelperFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvidePressureSensorFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideRelativeHumiditySensorFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideRetrofitFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideSensorManagerFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideSharedPrefsFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideSynchronizationNetworkServiceFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideTemperatureSensorFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideWeakApplicationContextFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideWifiManagerFactory;
import com.fenletix.logbook.components.modules.ApplicationModule_ProvideWindowManagerFactory;
import com.fenletix.logbook.concerns.HistoryDataCollectorConcern;
import com.fenletix.logbook.concerns.HistoryDataCollectorConcern_Factory;
import com.fenletix.logbook.concerns.WindProfileCollectorConcern;
import com.fenletix.logbook.concerns.WindProfileCollectorConcern_Factory;
import com.fenletix.logbook.feature.export.ExportPresenter;
import com.fenletix.logbook.feature.export.ExportPresenter_MembersInjector;
import com.fenletix.logbook.net.SynchronizationNetworkService;
import com.fenletix.logbook.presenters.ConversationPresenter;
import com.fenletix.logbook.presenters.PartControlsPresenter;
import com.fenletix.logbook.services.NmeaService;
import com.fenletix.logbook.services.NmeaService_Factory;
import com.fenletix.logbook.support.ApplicationAccount;
import com.fenletix.logbook.support.ApplicationAccount_Factory;
import com.fenletix.logbook.tasks.ActivateWifiTask;
import com.fenletix.logbook.tasks.ActivateWifiTask_MembersInjector;
import com.fenletix.logbook.tasks.GpsIndicatorTickerTask;
import com.fenletix.logbook.tasks.GpsStateTickerTask;
import com.fenletix.logbook.tasks.GpsStateTickerTask_MembersInjector;
import com.fenletix.logbook.widgets.PersonRelationLayout;
import com.fenletix.logbook.widgets.PersonRelationLayout_MembersInjector;
import com.fenletix.logbook.widgets.YachtRelationLayout;
import com.fenletix.logbook.widgets.YachtRelationLayout_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each component instance keeps its own cached objects in its own provider fields. Two components
 * built from the same module therefore hold separate singletons, and objects from one are never
 * handed out by the other.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
	/**
	 * Every provider field is null until initialize assigns it and is not reassigned afterwards,
	 * so reading these fields is only meaningful after the constructor has returned.
	 */
	private Provider<LocationManager> provideLocationManagerProvider;

	private Provider<Context> provideApplicationContextProvider;

	private Provider<LocationSensor> provideLocationSensorProvider;

	private Provider<SensorManager> provideSensorManagerProvider;

	private Provider<PressureSensor> providePressureSensorProvider;

	private Provider<RelativeHumiditySensor> provideRelativeHumiditySensorProvider;

	private Provider<TemperatureSensor> provideTemperatureSensorProvider;

	/**
	 * The NMEA service provider draws on the location, pressure, humidity and temperature sensor
	 * providers. The first nmeaService() call therefore also creates whichever of those four
	 * sensors has not been created yet.
	 */
	private Provider<NmeaService> nmeaServiceProvider;

	private Provider<PersistenceHelper> providePersistentHelperProvider;

	private Provider<HistoryDataCollectorConcern> historyDataCollectorConcernProvider;

	private Provider<WindProfileCollectorConcern> windProfileCollectorConcernProvider;

	private Provider<AccountManager> provideAccountManagerProvider;

	private Provider<ApplicationAccount> applicationAccountProvider;

	/**
	 * The OkHttp client depends on the account provider. Asking first for the Apollo client,
	 * Retrofit or either network service creates the ApplicationAccount, and its AccountManager,
	 * if they do not exist yet.
	 */
	private Provider<OkHttpClient> provideOkHttpClientProvider;

	private Provider<ApolloClient> provideApolloClientProvider;

	/**
	 * A single Retrofit instance backs both the synchronization network service and the auth
	 * network service.
	 */
	private Provider<Retrofit> provideRetrofitProvider;

	private Provider<SynchronizationNetworkService> provideSynchronizationNetworkServiceProvider;

	private Provider<WeakApplicationContext> provideWeakApplicationContextProvider;

	private Provider<ConnectivityManager> provideConnectivityManagerProvider;

	private Provider<WifiManager> provideWifiManagerProvider;

	private Provider<SharedPreferences> provideSharedPrefsProvider;

	private Provider<WindowManager> provideWindowManagerProvider;

	private Provider<Display> provideDefaultDisplayProvider;

	private Provider<InputMethodManager> provideInputMethodManagerProvider;

	private Provider<NotificationManager> provideNotificationManagerProvider;

	private Provider<LightSensor> provideLightSensorProvider;

	private Provider<OrientationSensor> provideOrientationSensorProvider;

	private Provider<AuthNetworkService> provideAuthNetworkServiceProvider;

	/**
	 * Only Builder.build calls this constructor, and it checks that a module was set first, so
	 * initialize receives a non-null module by that path.
	 */
	private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
		initialize(applicationModuleParam);
	}

	/**
	 * The returned builder must have applicationModule called on it before build, or build throws.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Statements run in dependency order. Each provider field is passed to a factory only after it
	 * has been assigned; a field read earlier would still be null, and the factory would keep that
	 * null. DoubleCheck.provider builds nothing here. The first get() on a wrapper calls the
	 * factory under a lock, and every later get() returns that same object.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(final ApplicationModule applicationModuleParam) {
		// The context provider is assigned inside the argument list. This means it already exists
		// when the location manager factory captures it and when every later statement reads the
		// field.
		this.provideLocationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocationManagerFactory
				.create(applicationModuleParam, provideApplicationContextProvider =
						DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory
								.create(applicationModuleParam))));
		this.provideLocationSensorProvider =
				DoubleCheck.provider(ApplicationModule_ProvideLocationSensorFactory
						.create(applicationModuleParam, provideApplicationContextProvider,
								provideLocationManagerProvider));
		// One sensor manager is shared by the pressure, humidity, temperature, light and
		// orientation sensor providers.
		this.provideSensorManagerProvider =
				DoubleCheck.provider(ApplicationModule_ProvideSensorManagerFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		this.providePressureSensorProvider =
				DoubleCheck.provider(ApplicationModule_ProvidePressureSensorFactory
						.create(applicationModuleParam, provideApplicationContextProvider,
								provideSensorManagerProvider));
		this.provideRelativeHumiditySensorProvider =
				DoubleCheck.provider(ApplicationModule_ProvideRelativeHumiditySensorFactory
						.create(applicationModuleParam, provideApplicationContextProvider,
								provideSensorManagerProvider));
		this.provideTemperatureSensorProvider =
				DoubleCheck.provider(ApplicationModule_ProvideTemperatureSensorFactory
						.create(applicationModuleParam, provideApplicationContextProvider,
								provideSensorManagerProvider));
		this.nmeaServiceProvider = DoubleCheck.provider(NmeaService_Factory
				.create(provideApplicationContextProvider, provideLocationSensorProvider, providePressureSensorProvider,
						provideRelativeHumiditySensorProvider, provideTemperatureSensorProvider));
		this.providePersistentHelperProvider =
				DoubleCheck.provider(ApplicationModule_ProvidePersistentHelperFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		// Both collector concerns receive the same NMEA service and persistence helper providers.
		// They therefore share one NmeaService and one PersistenceHelper with each other and with
		// the nmeaService() and persistenceHelper() accessors.
		this.historyDataCollectorConcernProvider =
				DoubleCheck.provider(HistoryDataCollectorConcern_Factory
						.create(nmeaServiceProvider, providePersistentHelperProvider));
		this.windProfileCollectorConcernProvider =
				DoubleCheck.provider(WindProfileCollectorConcern_Factory
						.create(provideApplicationContextProvider, nmeaServiceProvider,
								providePersistentHelperProvider));
		this.provideAccountManagerProvider =
				DoubleCheck.provider(ApplicationModule_ProvideAccountManagerFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		this.applicationAccountProvider = DoubleCheck.provider(ApplicationAccount_Factory
				.create(provideApplicationContextProvider, provideAccountManagerProvider));
		// The network chain runs account manager, account, OkHttp client, then Apollo client or
		// Retrofit, then the network services. The first apolloClient() call, for example, creates
		// the account manager, the account, the OkHttp client and the Apollo client in that order.
		this.provideOkHttpClientProvider =
				DoubleCheck.provider(ApplicationModule_ProvideOkHttpClientFactory
						.create(applicationModuleParam, provideApplicationContextProvider,
								applicationAccountProvider));
		this.provideApolloClientProvider =
				DoubleCheck.provider(ApplicationModule_ProvideApolloClientFactory
						.create(applicationModuleParam, provideApplicationContextProvider,
								provideOkHttpClientProvider));
		this.provideRetrofitProvider = DoubleCheck.provider(ApplicationModule_ProvideRetrofitFactory
				.create(applicationModuleParam, provideApplicationContextProvider, provideOkHttpClientProvider));
		this.provideSynchronizationNetworkServiceProvider =
				DoubleCheck.provider(ApplicationModule_ProvideSynchronizationNetworkServiceFactory
						.create(applicationModuleParam, provideRetrofitProvider));
		this.provideWeakApplicationContextProvider =
				DoubleCheck.provider(ApplicationModule_ProvideWeakApplicationContextFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		this.provideConnectivityManagerProvider =
				DoubleCheck.provider(ApplicationModule_ProvideConnectivityManagerFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		this.provideWifiManagerProvider =
				DoubleCheck.provider(ApplicationModule_ProvideWifiManagerFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		this.provideSharedPrefsProvider =
				DoubleCheck.provider(ApplicationModule_ProvideSharedPrefsFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		this.provideWindowManagerProvider =
				DoubleCheck.provider(ApplicationModule_ProvideWindowManagerFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		// The display comes from the window manager provider rather than from the context
		// directly. The orientation sensor below then needs the display, the context and the
		// sensor manager.
		this.provideDefaultDisplayProvider =
				DoubleCheck.provider(ApplicationModule_ProvideDefaultDisplayFactory
						.create(applicationModuleParam, provideWindowManagerProvider));
		this.provideInputMethodManagerProvider =
				DoubleCheck.provider(ApplicationModule_ProvideInputMethodManagerFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		this.provideNotificationManagerProvider =
				DoubleCheck.provider(ApplicationModule_ProvideNotificationManagerFactory
						.create(applicationModuleParam, provideApplicationContextProvider));
		this.provideLightSensorProvider = DoubleCheck.provider(ApplicationModule_ProvideLightSensorFactory
				.create(applicationModuleParam, provideApplicationContextProvider, provideSensorManagerProvider));

		// The first orientationSensor() call may create the window manager, the default display
		// and the sensor manager before the sensor itself.
		this.provideOrientationSensorProvider =
				DoubleCheck.provider(ApplicationModule_ProvideOrientationSensorFactory
						.create(applicationModuleParam, provideApplicationContextProvider, provideDefaultDisplayProvider,
								provideSensorManagerProvider));
		this.provideAuthNetworkServiceProvider =
				DoubleCheck.provider(ApplicationModule_ProvideAuthNetworkServiceFactory
						.create(applicationModuleParam, provideRetrofitProvider));
	}

	/**
	 * Sets four members on the adapter: account, persistence helper, Apollo client and
	 * synchronization network service. If nothing has been requested yet, the first call creates
	 * the whole network chain.
	 */
	@Override
	public void inject(SynchronizationAdapter adapter) {
		injectSynchronizationAdapter(adapter);
	}

	/**
	 * Returns without setting anything on the presenter.
	 */
	@Override
	public void inject(ConversationPresenter presenter) {
	}

	@Override
	public void inject(ExportPresenter presenter) {
		injectExportPresenter(presenter);
	}

	/**
	 * Returns without setting anything on the presenter.
	 */
	@Override
	public void inject(PartControlsPresenter presenter) {
	}

	@Override
	public void inject(ActivateWifiTask task) {
		injectActivateWifiTask(task);
	}

	/**
	 * Returns without setting anything on the task.
	 */
	@Override
	public void inject(GpsIndicatorTickerTask task) {
	}

	@Override
	public void inject(GpsStateTickerTask task) {
		injectGpsStateTickerTask(task);
	}

	@Override
	public void inject(PersonRelationLayout layout) {
		injectPersonRelationLayout(layout);
	}

	@Override
	public void inject(YachtRelationLayout layout) {
		injectYachtRelationLayout(layout);
	}

	/**
	 * Each accessor calls get() on its caching provider, so repeated calls return one object. For
	 * example, two account() calls give the same ApplicationAccount that is also injected into the
	 * adapter and the relation layouts.
	 */
	@Override
	public ApplicationAccount account() {
		return applicationAccountProvider.get();
	}

	@Override
	public Context applicationContext() {
		// This is the context that every other provider here is built from, directly or
		// indirectly.
		return provideApplicationContextProvider.get();
	}

	@Override
	public WeakApplicationContext weakApplicationContext() {
		return provideWeakApplicationContextProvider.get();
	}

	@Override
	public SharedPreferences sharedPreferences() {
		return provideSharedPrefsProvider.get();
	}

	@Override
	public Display defaultDisplay() {
		// On first use this may create the window manager before the display.
		return provideDefaultDisplayProvider.get();
	}

	@Override
	public AccountManager accountManager() {
		return provideAccountManagerProvider.get();
	}

	@Override
	public ConnectivityManager connectivityManager() {
		return provideConnectivityManagerProvider.get();
	}

	@Override
	public InputMethodManager inputMethodManager() {
		return provideInputMethodManagerProvider.get();
	}

	@Override
	public LocationManager locationManager() {
		// This is the same LocationManager that the location sensor was built with and that
		// GpsStateTickerTask receives.
		return provideLocationManagerProvider.get();
	}

	@Override
	public NotificationManager notificationManager() {
		return provideNotificationManagerProvider.get();
	}

	@Override
	public WifiManager wifiManager() {
		return provideWifiManagerProvider.get();
	}

	@Override
	public WindowManager windowManager() {
		return provideWindowManagerProvider.get();
	}

	@Override
	public SensorManager sensorManager() {
		return provideSensorManagerProvider.get();
	}

	@Override
	public LightSensor lightSensor() {
		return provideLightSensorProvider.get();
	}

	@Override
	public LocationSensor locationSensor() {
		return provideLocationSensorProvider.get();
	}

	@Override
	public OrientationSensor orientationSensor() {
		return provideOrientationSensorProvider.get();
	}

	@Override
	public PressureSensor pressureSensor() {
		return providePressureSensorProvider.get();
	}

	@Override
	public RelativeHumiditySensor relativeHumiditySensor() {
		return provideRelativeHumiditySensorProvider.get();
	}

	@Override
	public TemperatureSensor temperatureSensor() {
		return provideTemperatureSensorProvider.get();
	}

	@Override
	public PersistenceHelper persistenceHelper() {
		return providePersistentHelperProvider.get();
	}

	@Override
	public NmeaService nmeaService() {
		// On first use this creates any of the four sensors it depends on that do not exist yet.
		return nmeaServiceProvider.get();
	}

	@Override
	public OkHttpClient okHttpClient() {
		// On first use this may create the account manager and the account before the client.
		return provideOkHttpClientProvider.get();
	}

	@Override
	public ApolloClient apolloClient() {
		return provideApolloClientProvider.get();
	}

	@Override
	public Retrofit retrofit() {
		return provideRetrofitProvider.get();
	}

	@Override
	public AuthNetworkService authNetworkService() {
		// Shares its Retrofit instance, and through it the OkHttp client, with
		// synchronizationNetworkService().
		return provideAuthNetworkServiceProvider.get();
	}

	@Override
	public SynchronizationNetworkService synchronizationNetworkService() {
		return provideSynchronizationNetworkServiceProvider.get();
	}

	/**
	 * Each value is fetched when injection runs, not when the adapter was created. Injecting the
	 * same adapter again sets the same cached objects again. The instance is returned for
	 * chaining; inject ignores the return value.
	 */
	private SynchronizationAdapter injectSynchronizationAdapter(SynchronizationAdapter instance) {
		SynchronizationAdapter_MembersInjector
				.injectApplicationAccount(instance, applicationAccountProvider.get());
		SynchronizationAdapter_MembersInjector
				.injectPersistenceHelper(instance, providePersistentHelperProvider.get());
		SynchronizationAdapter_MembersInjector
				.injectSetApolloClient(instance, provideApolloClientProvider.get());
		SynchronizationAdapter_MembersInjector
				.injectSetSynchronizationNetworkService(instance, provideSynchronizationNetworkServiceProvider.get());
		return instance;
	}

	/**
	 * Gives the presenter the same PersistenceHelper used by the adapter and the collector
	 * concerns.
	 */
	private ExportPresenter injectExportPresenter(ExportPresenter instance) {
		ExportPresenter_MembersInjector
				.injectPersistenceHelper(instance, providePersistentHelperProvider.get());
		return instance;
	}

	/**
	 * The task gets the weak context wrapper, the connectivity manager and the Wi-Fi manager. All
	 * three are built from the application context provider.
	 */
	private ActivateWifiTask injectActivateWifiTask(ActivateWifiTask instance) {
		ActivateWifiTask_MembersInjector
				.injectWeakApplicationContext(instance, provideWeakApplicationContextProvider.get());
		ActivateWifiTask_MembersInjector
				.injectConnectivityManager(instance, provideConnectivityManagerProvider.get());
		ActivateWifiTask_MembersInjector
				.injectWifiManager(instance, provideWifiManagerProvider.get());
		return instance;
	}

	/**
	 * Only the location manager is set on this task.
	 */
	private GpsStateTickerTask injectGpsStateTickerTask(GpsStateTickerTask instance) {
		GpsStateTickerTask_MembersInjector
				.injectLocationManager(instance, provideLocationManagerProvider.get());
		return instance;
	}

	/**
	 * Both relation layouts receive the same ApplicationAccount object.
	 */
	private PersonRelationLayout injectPersonRelationLayout(PersonRelationLayout instance) {
		PersonRelationLayout_MembersInjector
				.injectAccount(instance, applicationAccountProvider.get());
		return instance;
	}

	private YachtRelationLayout injectYachtRelationLayout(YachtRelationLayout instance) {
		YachtRelationLayout_MembersInjector
				.injectAccount(instance, applicationAccountProvider.get());
		return instance;
	}

	/**
	 * Builder for {@link DaggerApplicationComponent}.
	 */
	public static final class Builder {
		/**
		 * Null until applicationModule is called; build checks it.
		 */
		private ApplicationModule applicationModule;

		private Builder() {
		}

		/**
		 * checkNotNull throws NullPointerException for a null module, so a null module can never
		 * be stored. Calling this twice keeps the second module.
		 */
		public Builder applicationModule(ApplicationModule applicationModule) {
			this.applicationModule = Preconditions.checkNotNull(applicationModule);
			return this;
		}

		/**
		 * checkBuilderRequirement throws IllegalStateException if no module was set. Calling build
		 * twice on one builder gives two components whose cached objects are separate.
		 */
		public ApplicationComponent build() {
			Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
			return new DaggerApplicationComponent(applicationModule);
		}
	}
}
