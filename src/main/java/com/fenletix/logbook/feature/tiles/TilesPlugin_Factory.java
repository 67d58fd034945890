/*
 * Builds TilesPlugin objects for Dagger. get pulls a Context and a PersistenceHelper from the two
 * stored providers and constructs the plugin through newInstance. It then calls the plugin's
 * register method through TilesPlugin_MembersInjector before returning it. The create overloads
 * accept either javax.inject or Dagger providers, and both end in the same constructor.
 */
package com.fenletix.logbook.feature.tiles;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TilesPlugin_Factory implements Factory<TilesPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TilesPlugin_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TilesPlugin get() {
    TilesPlugin instance = newInstance(contextProvider.get(), persistenceHelperProvider.get());
    // Registration runs only after the constructor has finished, so register sees a fully built
    // object. Code that calls newInstance directly gets a plugin that has not been registered.
    TilesPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static TilesPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TilesPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TilesPlugin_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TilesPlugin_Factory(contextProvider, persistenceHelperProvider);
  }

  public static TilesPlugin newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new TilesPlugin(context, persistenceHelper);
  }
}
