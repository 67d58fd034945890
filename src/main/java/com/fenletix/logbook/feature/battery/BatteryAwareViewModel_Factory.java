/*
 * Builds BatteryAwareViewModel from two providers, one for a Context and one for a BatteryPlugin.
 * On each get call it queries them in that order and passes the results to newInstance. The create
 * overloads take either provider kind, and javax.inject providers are converted with
 * Providers.asDaggerProvider before they are stored.
 */
package com.fenletix.logbook.feature.battery;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BatteryAwareViewModel_Factory implements Factory<BatteryAwareViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BatteryPlugin> batteryPluginProvider;

  public BatteryAwareViewModel_Factory(Provider<Context> contextProvider,
      Provider<BatteryPlugin> batteryPluginProvider) {
    this.contextProvider = contextProvider;
    this.batteryPluginProvider = batteryPluginProvider;
  }

  @Override
  public BatteryAwareViewModel get() {
    // Nothing is cached here, so every call asks both providers again. Whether view models share
    // one plugin depends only on the provider passed in.
    return newInstance(contextProvider.get(), batteryPluginProvider.get());
  }

  public static BatteryAwareViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BatteryPlugin> batteryPluginProvider) {
    return new BatteryAwareViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(batteryPluginProvider));
  }

  public static BatteryAwareViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BatteryPlugin> batteryPluginProvider) {
    return new BatteryAwareViewModel_Factory(contextProvider, batteryPluginProvider);
  }

  /**
   * Builds the view model directly from values the caller already has, bypassing both providers.
   */
  public static BatteryAwareViewModel newInstance(Context context, BatteryPlugin batteryPlugin) {
    return new BatteryAwareViewModel(context, batteryPlugin);
  }
}
