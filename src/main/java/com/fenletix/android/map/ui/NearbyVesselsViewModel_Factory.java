/*
 * Builds NearbyVesselsViewModel from four dependencies: a Context, the ApplicationAccount, an
 * ApolloClient and an NmeaService. Each comes from its own provider, is read when get() runs, and
 * is passed in that order to the view model's constructor. The factory caches nothing, so every
 * get() yields a new view model even if the providers return shared objects.
 */
package com.fenletix.android.map.ui;

import android.content.Context;

import com.apollographql.apollo3.ApolloClient;
import com.fenletix.android.auth.ApplicationAccount;
import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NearbyVesselsViewModel_Factory implements Factory<NearbyVesselsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public NearbyVesselsViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<ApolloClient> apolloClientProvider, Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public NearbyVesselsViewModel get() {
    // Providers are read in constructor order. Because the four types differ, any change to the
    // argument order here must follow the constructor's parameter list, or the code will not
    // compile.
    return newInstance(contextProvider.get(), accountProvider.get(), apolloClientProvider.get(), nmeaServiceProvider.get());
  }

  /**
   * javax.inject overload; each of the four providers is adapted separately and none is called
   * yet.
   */
  public static NearbyVesselsViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider,
      javax.inject.Provider<ApolloClient> apolloClientProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new NearbyVesselsViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(apolloClientProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static NearbyVesselsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider, Provider<ApolloClient> apolloClientProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new NearbyVesselsViewModel_Factory(contextProvider, accountProvider, apolloClientProvider, nmeaServiceProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies.
   */
  public static NearbyVesselsViewModel newInstance(Context context, ApplicationAccount account,
      ApolloClient apolloClient, NmeaService nmeaService) {
    return new NearbyVesselsViewModel(context, account, apolloClient, nmeaService);
  }
}
