/*
 * Fills six fields of an already constructed OngoingTripService: NMEA service, persistence helper,
 * manual log notification, notification manager, connectivity manager and ApolloClient.
 * injectMembers reads every provider once and writes the fields in a fixed order. Each static
 * inject method sets a single field and can also be called on its own. The direct assignments from
 * this class compile only because those fields are not private in OngoingTripService.
 */
package com.fenletix.logbook.feature.trips.services;

import android.app.NotificationManager;
import android.net.ConnectivityManager;

import com.apollographql.apollo3.ApolloClient;
import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;
import com.fenletix.logbook.feature.trips.ManualLogNotification;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OngoingTripService_MembersInjector implements MembersInjector<OngoingTripService> {
  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ManualLogNotification> manualLogNotificationProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  /**
   * Stores providers rather than values, so dependencies are fetched at injection time. One
   * injector can therefore serve several service instances.
   */
  public OngoingTripService_MembersInjector(Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ManualLogNotification> manualLogNotificationProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider, Provider<ApolloClient> apolloClientProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.manualLogNotificationProvider = manualLogNotificationProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  public static MembersInjector<OngoingTripService> create(Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ManualLogNotification> manualLogNotificationProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider, Provider<ApolloClient> apolloClientProvider) {
    return new OngoingTripService_MembersInjector(nmeaServiceProvider, persistenceHelperProvider, manualLogNotificationProvider, notificationManagerProvider, connectivityManagerProvider, apolloClientProvider);
  }

  /**
   * Adapts all six javax.inject providers to Dagger's Provider type before delegating to the
   * constructor. Otherwise it is identical to the overload above.
   */
  public static MembersInjector<OngoingTripService> create(
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<ManualLogNotification> manualLogNotificationProvider,
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<ConnectivityManager> connectivityManagerProvider,
      javax.inject.Provider<ApolloClient> apolloClientProvider) {
    return new OngoingTripService_MembersInjector(Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(manualLogNotificationProvider), Providers.asDaggerProvider(notificationManagerProvider), Providers.asDaggerProvider(connectivityManagerProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  @Override
  public void injectMembers(OngoingTripService instance) {
    // Until this method runs, the six fields hold whatever OngoingTripService gave them at
    // construction. Service code that reads them earlier sees those values instead. Fields are
    // written one at a time in this order.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectManualLogNotification(instance, manualLogNotificationProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    // This field is written last. If the ApolloClient provider throws, the other five fields have
    // already been set and this one keeps its previous value.
    injectApolloClient(instance, apolloClientProvider.get());
  }

  /**
   * Each single-field setter writes straight to the field with no checks. Passing null therefore
   * replaces any earlier value with null.
   */
  public static void injectNmeaService(OngoingTripService instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  public static void injectPersistenceHelper(OngoingTripService instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  public static void injectManualLogNotification(OngoingTripService instance,
      ManualLogNotification manualLogNotification) {
    instance.manualLogNotification = manualLogNotification;
  }

  public static void injectNotificationManager(OngoingTripService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectConnectivityManager(OngoingTripService instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectApolloClient(OngoingTripService instance, ApolloClient apolloClient) {
    instance.apolloClient = apolloClient;
  }
}
