/*
 * Builds MeteoPlugin instances for the dependency graph from three providers: a Context, an
 * ApplicationAccount and a PersistenceHelper. Each get() takes one value from each provider and
 * passes them to newInstance. It then runs the member injection step, which calls register() on
 * the new plugin, and only then returns it. The static create overloads accept either javax.inject
 * or Dagger providers. newInstance only constructs the plugin, so code that calls it directly
 * skips register().
 */
package com.fenletix.logbook.feature.meteo;

import android.content.Context;

import com.fenletix.android.auth.ApplicationAccount;
import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeteoPlugin_Factory implements Factory<MeteoPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MeteoPlugin_Factory(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MeteoPlugin get() {
    // Each provider is asked afresh on every get(); whether the values are shared or new depends
    // on how those bindings are scoped elsewhere in the graph.
    MeteoPlugin instance = newInstance(contextProvider.get(), accountProvider.get(), persistenceHelperProvider.get());
    // Runs after the constructor has finished, so register() sees a fully built plugin; without
    // this line the factory would hand out plugins that were never registered.
    MeteoPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static MeteoPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApplicationAccount> accountProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, so both create overloads
    // end in the same constructor.
    return new MeteoPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MeteoPlugin_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationAccount> accountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MeteoPlugin_Factory(contextProvider, accountProvider, persistenceHelperProvider);
  }

  public static MeteoPlugin newInstance(Context context, ApplicationAccount account,
      PersistenceHelper persistenceHelper) {
    return new MeteoPlugin(context, account, persistenceHelper);
  }
}
