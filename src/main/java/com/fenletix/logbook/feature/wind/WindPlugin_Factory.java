/*
 * Builds WindPlugin objects from three dependency providers and then runs the plugin's member
 * injection step. The constructor stores the providers. get() pulls one value from each, passes
 * them to newInstance, and calls injectRegister on the result before returning it, so every object
 * it hands out has already had register() called. The two create overloads differ only in the
 * provider type they accept: javax.inject providers are first wrapped into Dagger providers.
 */
package com.fenletix.logbook.feature.wind;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.logbook.feature.wind.concerns.WindProfileCollectorConcern;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WindPlugin_Factory implements Factory<WindPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<WindProfileCollectorConcern> windProfileCollectorProvider;

  public WindPlugin_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<WindProfileCollectorConcern> windProfileCollectorProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.windProfileCollectorProvider = windProfileCollectorProvider;
  }

  @Override
  public WindPlugin get() {
    // Each call builds a new WindPlugin, while the providers decide whether the dependencies are
    // shared or fresh.
    WindPlugin instance = newInstance(contextProvider.get(), persistenceHelperProvider.get(), windProfileCollectorProvider.get());
    // register() runs only after the constructor has received all three dependencies, so it can
    // rely on them being set.
    WindPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static WindPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<WindProfileCollectorConcern> windProfileCollectorProvider) {
    return new WindPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(windProfileCollectorProvider));
  }

  public static WindPlugin_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<WindProfileCollectorConcern> windProfileCollectorProvider) {
    return new WindPlugin_Factory(contextProvider, persistenceHelperProvider, windProfileCollectorProvider);
  }

  public static WindPlugin newInstance(Context context, PersistenceHelper persistenceHelper,
      WindProfileCollectorConcern windProfileCollector) {
    return new WindPlugin(context, persistenceHelper, windProfileCollector);
  }
}
