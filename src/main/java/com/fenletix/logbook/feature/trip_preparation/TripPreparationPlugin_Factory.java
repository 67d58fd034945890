/*
 * Builds TripPreparationPlugin objects for Dagger. get() takes a fresh Context and
 * PersistenceHelper from the two stored providers and constructs the plugin through newInstance.
 * It then calls register() on the plugin through the members injector before returning it. Because
 * of this order, register() runs only after the constructor has finished, and each get() call
 * returns a new, already registered plugin.
 */
package com.fenletix.logbook.feature.trip_preparation;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripPreparationPlugin_Factory implements Factory<TripPreparationPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripPreparationPlugin_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripPreparationPlugin get() {
    TripPreparationPlugin instance = newInstance(contextProvider.get(), persistenceHelperProvider.get());
    // Member injection has to come after construction; without this call the plugin would be
    // returned without register() having been called.
    TripPreparationPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider so that both create overloads end
   * in the same constructor.
   */
  public static TripPreparationPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripPreparationPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TripPreparationPlugin_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripPreparationPlugin_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * Calls only the constructor and injects no members, so a caller using this method directly must
   * call register() itself.
   */
  public static TripPreparationPlugin newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new TripPreparationPlugin(context, persistenceHelper);
  }
}
