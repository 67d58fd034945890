/*
 * Fills the same four fields as the AnchorAlarmService injector, but on a
 * RemoteAnchorAlarmService: PersistenceHelper, NmeaService, ApolloClient and
 * ServiceNotificationConcern. One provider per dependency is stored at construction. injectMembers
 * reads each provider once per call and passes the value to a static setter that assigns the
 * service's field. The setters can be used alone, and the javax.inject create overload wraps its
 * providers first.
 */
package com.fenletix.logbook.feature.anchor_alarm.service;

import com.apollographql.apollo3.ApolloClient;
import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteAnchorAlarmService_MembersInjector implements MembersInjector<RemoteAnchorAlarmService> {
  // Providers are kept instead of resolved values, so every injectMembers call asks them again,
  // and the provider decides whether the object is shared or new.
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<ServiceNotificationConcern> serviceNotificationConcernProvider;

  public RemoteAnchorAlarmService_MembersInjector(
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NmeaService> nmeaServiceProvider, Provider<ApolloClient> apolloClientProvider,
      Provider<ServiceNotificationConcern> serviceNotificationConcernProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.serviceNotificationConcernProvider = serviceNotificationConcernProvider;
  }

  public static MembersInjector<RemoteAnchorAlarmService> create(
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<NmeaService> nmeaServiceProvider, Provider<ApolloClient> apolloClientProvider,
      Provider<ServiceNotificationConcern> serviceNotificationConcernProvider) {
    return new RemoteAnchorAlarmService_MembersInjector(persistenceHelperProvider, nmeaServiceProvider, apolloClientProvider, serviceNotificationConcernProvider);
  }

  // Converts each javax.inject provider with Providers.asDaggerProvider, then builds the same
  // injector as the other create.
  public static MembersInjector<RemoteAnchorAlarmService> create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<ApolloClient> apolloClientProvider,
      javax.inject.Provider<ServiceNotificationConcern> serviceNotificationConcernProvider) {
    return new RemoteAnchorAlarmService_MembersInjector(Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(apolloClientProvider), Providers.asDaggerProvider(serviceNotificationConcernProvider));
  }

  @Override
  public void injectMembers(RemoteAnchorAlarmService instance) {
    // Assignment follows this order; if a provider throws partway through, the fields before it
    // are already set and the rest stay untouched.
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectApolloClient(instance, apolloClientProvider.get());
    injectServiceNotificationConcern(instance, serviceNotificationConcernProvider.get());
  }

  // Writes the field directly and performs no null check, so a null from the provider is stored as
  // is.
  public static void injectPersistenceHelper(RemoteAnchorAlarmService instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  public static void injectNmeaService(RemoteAnchorAlarmService instance,
      NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  public static void injectApolloClient(RemoteAnchorAlarmService instance,
      ApolloClient apolloClient) {
    instance.apolloClient = apolloClient;
  }

  public static void injectServiceNotificationConcern(RemoteAnchorAlarmService instance,
      ServiceNotificationConcern serviceNotificationConcern) {
    instance.serviceNotificationConcern = serviceNotificationConcern;
  }
}
