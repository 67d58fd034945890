/*
 * Resolves five dependencies and uses them to build a new MapNearbyVesselsConcern on each get(): a
 * Context, an ApplicationAccount, a PersistenceHelper, an ApolloClient and an NmeaService. The
 * providers are stored at construction and only queried inside get(). get() routes the resolved
 * values through newInstance, so both paths reach the same constructor call. create() is a static
 * alias for the constructor.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.services.NmeaService;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapNearbyVesselsConcern_Factory implements Factory<MapNearbyVesselsConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public MapNearbyVesselsConcern_Factory(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ApolloClient> apolloClientProvider, Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public MapNearbyVesselsConcern get() {
    // The providers are queried left to right in this order: context, account, persistence helper,
    // Apollo client, NMEA service. If one throws, the later ones are never called and no concern
    // is returned.
    return newInstance(contextProvider.get(), accountProvider.get(), persistenceHelperProvider.get(), apolloClientProvider.get(), nmeaServiceProvider.get());
  }

  public static MapNearbyVesselsConcern_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ApolloClient> apolloClientProvider, Provider<NmeaService> nmeaServiceProvider) {
    return new MapNearbyVesselsConcern_Factory(contextProvider, accountProvider, persistenceHelperProvider, apolloClientProvider, nmeaServiceProvider);
  }

  // Values go to the constructor by position with no change or check, so swapping two same-typed
  // arguments would go unnoticed here.
  public static MapNearbyVesselsConcern newInstance(Context context, ApplicationAccount account,
      PersistenceHelper persistenceHelper, ApolloClient apolloClient, NmeaService nmeaService) {
    return new MapNearbyVesselsConcern(context, account, persistenceHelper, apolloClient, nmeaService);
  }
}
