/*
 * Creates BatteryPlugin instances from a Context provider. get constructs the plugin and then runs
 * its register method through the members injector, so callers receive it already registered.
 * create accepts either provider type.
 */
package com.fenletix.logbook.feature.battery;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BatteryPlugin_Factory implements Factory<BatteryPlugin> {
  private final Provider<Context> contextProvider;

  public BatteryPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryPlugin get() {
    BatteryPlugin instance = newInstance(contextProvider.get());
    // register runs on the fully constructed plugin. Calling newInstance alone does not register
    // it.
    BatteryPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static BatteryPlugin_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new BatteryPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static BatteryPlugin_Factory create(Provider<Context> contextProvider) {
    return new BatteryPlugin_Factory(contextProvider);
  }

  public static BatteryPlugin newInstance(Context context) {
    return new BatteryPlugin(context);
  }
}
