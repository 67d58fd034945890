/*
 * Builds PoisPlugin objects for the dependency graph. get pulls a Context and a PersistenceHelper
 * from the stored providers, constructs the plugin, and then calls its register method before
 * returning it. The static create overloads accept either javax.inject or Dagger providers.
 * newInstance constructs the plugin without running register.
 */
package com.fenletix.logbook.feature.pois;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PoisPlugin_Factory implements Factory<PoisPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public PoisPlugin_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public PoisPlugin get() {
    PoisPlugin instance = newInstance(contextProvider.get(), persistenceHelperProvider.get());
    // register runs only after the constructor has finished, so the plugin is fully built when it
    // registers; calling newInstance alone skips this step.
    PoisPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so both overloads reach the
   * same constructor.
   */
  public static PoisPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PoisPlugin_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static PoisPlugin_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PoisPlugin_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * Builds from values that are already resolved, with no member injection afterward.
   */
  public static PoisPlugin newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new PoisPlugin(context, persistenceHelper);
  }
}
