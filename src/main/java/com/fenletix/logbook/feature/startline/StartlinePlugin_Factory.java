/*
 * Creates StartlinePlugin objects around a StartlineSensor taken from a provider; no Context is
 * involved. get() builds the plugin via newInstance and then calls register() through
 * StartlinePlugin_MembersInjector. The create overloads accept either javax or dagger providers.
 */
package com.fenletix.logbook.feature.startline;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StartlinePlugin_Factory implements Factory<StartlinePlugin> {
  private final Provider<StartlineSensor> startlineSensorProvider;

  public StartlinePlugin_Factory(Provider<StartlineSensor> startlineSensorProvider) {
    this.startlineSensorProvider = startlineSensorProvider;
  }

  @Override
  public StartlinePlugin get() {
    // The sensor is requested from its provider on each call to get().
    StartlinePlugin instance = newInstance(startlineSensorProvider.get());
    // A plugin obtained from newInstance directly has not had register() called.
    StartlinePlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static StartlinePlugin_Factory create(
      javax.inject.Provider<StartlineSensor> startlineSensorProvider) {
    return new StartlinePlugin_Factory(Providers.asDaggerProvider(startlineSensorProvider));
  }

  public static StartlinePlugin_Factory create(Provider<StartlineSensor> startlineSensorProvider) {
    return new StartlinePlugin_Factory(startlineSensorProvider);
  }

  public static StartlinePlugin newInstance(StartlineSensor startlineSensor) {
    return new StartlinePlugin(startlineSensor);
  }
}
