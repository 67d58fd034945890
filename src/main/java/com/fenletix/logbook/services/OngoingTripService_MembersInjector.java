/*
 * Fills the injectable members of an already constructed OngoingTripService from five providers.
 * injectMembers asks each provider once per call and hands the value to a static helper. Four of
 * the helpers assign a field directly, and one calls setApolloClient. The helpers are public and
 * static, so each member can also be set on its own.
 */
package com.fenletix.logbook.services;

import android.app.NotificationManager;
import android.net.ConnectivityManager;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OngoingTripService_MembersInjector implements MembersInjector<OngoingTripService> {
  // Providers are held rather than values, so each injection reads them again and may receive a
  // different object per call.
  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  // Only stores the providers; no provider is queried until injectMembers runs.
  public OngoingTripService_MembersInjector(Provider<NmeaService> nmeaServiceProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<NotificationManager> notificationManagerProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ApolloClient> apolloClientProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  // Takes Dagger's own provider type and stores it unchanged; the overload below wraps
  // javax.inject providers first.
  public static MembersInjector<OngoingTripService> create(Provider<NmeaService> nmeaServiceProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<NotificationManager> notificationManagerProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ApolloClient> apolloClientProvider) {
    return new OngoingTripService_MembersInjector(nmeaServiceProvider, persistenceHelperProvider, notificationManagerProvider, connectivityManagerProvider, apolloClientProvider);
  }

  public static MembersInjector<OngoingTripService> create(javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<NotificationManager> notificationManagerProvider, javax.inject.Provider<ConnectivityManager> connectivityManagerProvider, javax.inject.Provider<ApolloClient> apolloClientProvider) {
    // Once wrapped, each provider is stored as is, so this overload behaves the same as the one
    // above.
    return new OngoingTripService_MembersInjector(Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(notificationManagerProvider), Providers.asDaggerProvider(connectivityManagerProvider), Providers.asDaggerProvider(apolloClientProvider));
  }

  @Override
  public void injectMembers(OngoingTripService instance) {
    // Members are filled in this order, with the Apollo client set last through its setter, so the
    // setter runs after the four fields already hold their values.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  // The annotation records which field this helper writes. Because this class assigns the field
  // directly, the field must not be private in OngoingTripService.
  @InjectedFieldSignature("com.fenletix.logbook.services.OngoingTripService.persistenceHelper")
  public static void injectPersistenceHelper(OngoingTripService instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.OngoingTripService.nmeaService")
  public static void injectNmeaService(OngoingTripService instance, NmeaService nmeaService) {
    instance.nmeaService = nmeaService;
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.OngoingTripService.connectivityManager")
  public static void injectConnectivityManager(OngoingTripService instance, ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  // Has no field signature because it injects through a method call, so any logic inside
  // setApolloClient runs during injection.
  public static void injectSetApolloClient(OngoingTripService instance, ApolloClient apolloClient) {
    instance.setApolloClient(apolloClient);
  }

  @InjectedFieldSignature("com.fenletix.logbook.services.OngoingTripService.notificationManager")
  public static void injectNotificationManager(OngoingTripService instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
