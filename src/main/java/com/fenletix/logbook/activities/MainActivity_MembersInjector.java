/*
 * Performs Dagger member injection for MainActivity: five providers are captured once, and each
 * injectMembers call takes a value from every provider and writes it into the activity. Four
 * values go straight into activity fields, while the Apollo client goes through setApolloClient,
 * so that method's logic runs. The static inject methods can also be called alone to set one
 * member.
 */
package com.fenletix.logbook.activities;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.sensors.LightSensor;
import com.fenletix.logbook.services.NmeaService;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call; whether that yields a new or
   * shared instance depends on how the provider is bound.
   */
  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<LightSensor> lightSensorProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public MainActivity_MembersInjector(Provider<NmeaService> nmeaServiceProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<LightSensor> lightSensorProvider, Provider<ApolloClient> apolloClientProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.accountProvider = accountProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.lightSensorProvider = lightSensorProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  /**
   * Static factory that only wraps the five providers in a new injector.
   */
  public static MembersInjector<MainActivity> create(
      Provider<NmeaService> nmeaServiceProvider, Provider<ApplicationAccount> accountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<LightSensor> lightSensorProvider, Provider<ApolloClient> apolloClientProvider) {
    return new MainActivity_MembersInjector(nmeaServiceProvider, accountProvider, persistenceHelperProvider, lightSensorProvider, apolloClientProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Order is fixed: NMEA service, account, persistence helper, light sensor, then the Apollo
    // client, so setApolloClient runs after the four fields are already set.
    injectNmeaService(instance, nmeaServiceProvider.get());
    injectAccount(instance, accountProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectLightSensor(instance, lightSensorProvider.get());
    injectSetApolloClient(instance, apolloClientProvider.get());
  }

  public static void injectNmeaService(MainActivity instance, NmeaService nmeaService) {
    // A direct field write, which needs the field to be visible from this package.
    instance.nmeaService = nmeaService;
  }

  public static void injectAccount(MainActivity instance, ApplicationAccount account) {
    instance.account = account;
  }

  public static void injectPersistenceHelper(MainActivity instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  public static void injectLightSensor(MainActivity instance, LightSensor lightSensor) {
    instance.lightSensor = lightSensor;
  }

  public static void injectSetApolloClient(MainActivity instance, ApolloClient apolloClient) {
    // Uses the setter rather than a field write, so the client reaches MainActivity through its
    // own method.
    instance.setApolloClient(apolloClient);
  }
}
