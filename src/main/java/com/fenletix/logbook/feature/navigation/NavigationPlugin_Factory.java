/*
 * Builds a NavigationPlugin from three providers: a Context, a NavigationSensor and a
 * PersistenceHelper. Each get call fetches fresh values from them and constructs a new plugin
 * through newInstance. It then calls the plugin's register method through the members injector
 * before returning it. The create overloads differ only in whether they adapt javax.inject
 * providers or take Dagger providers as they are.
 */
package com.fenletix.logbook.feature.navigation;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationPlugin_Factory implements Factory<NavigationPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<NavigationSensor> navigationSensorProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public NavigationPlugin_Factory(Provider<Context> contextProvider,
      Provider<NavigationSensor> navigationSensorProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.navigationSensorProvider = navigationSensorProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public NavigationPlugin get() {
    // newInstance only constructs the plugin; the following injectRegister call is what runs
    // register. Callers of get therefore receive an already registered plugin, while direct
    // callers of newInstance get one that has not been registered.
    NavigationPlugin instance = newInstance(contextProvider.get(), navigationSensorProvider.get(), persistenceHelperProvider.get());
    NavigationPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static NavigationPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NavigationSensor> navigationSensorProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // All three javax.inject providers are adapted in constructor order: context, sensor, then
    // persistence helper.
    return new NavigationPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(navigationSensorProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static NavigationPlugin_Factory create(Provider<Context> contextProvider,
      Provider<NavigationSensor> navigationSensorProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new NavigationPlugin_Factory(contextProvider, navigationSensorProvider, persistenceHelperProvider);
  }

  public static NavigationPlugin newInstance(Context context, NavigationSensor navigationSensor,
      PersistenceHelper persistenceHelper) {
    return new NavigationPlugin(context, navigationSensor, persistenceHelper);
  }
}
