/*
 * Fills a BatteryBroadcastReceiver's batteryPlugin field. injectMembers takes a plugin from the
 * stored provider and hands it to the static injectBatteryPlugin, which writes the field directly.
 * The two create overloads accept either provider type.
 */
package com.fenletix.logbook.feature.battery;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BatteryBroadcastReceiver_MembersInjector implements MembersInjector<BatteryBroadcastReceiver> {
  private final Provider<BatteryPlugin> batteryPluginProvider;

  public BatteryBroadcastReceiver_MembersInjector(Provider<BatteryPlugin> batteryPluginProvider) {
    this.batteryPluginProvider = batteryPluginProvider;
  }

  public static MembersInjector<BatteryBroadcastReceiver> create(
      Provider<BatteryPlugin> batteryPluginProvider) {
    return new BatteryBroadcastReceiver_MembersInjector(batteryPluginProvider);
  }

  public static MembersInjector<BatteryBroadcastReceiver> create(
      javax.inject.Provider<BatteryPlugin> batteryPluginProvider) {
    return new BatteryBroadcastReceiver_MembersInjector(Providers.asDaggerProvider(batteryPluginProvider));
  }

  @Override
  public void injectMembers(BatteryBroadcastReceiver instance) {
    // The provider is called again for each receiver injected, and this injector caches nothing.
    injectBatteryPlugin(instance, batteryPluginProvider.get());
  }

  public static void injectBatteryPlugin(BatteryBroadcastReceiver instance,
      BatteryPlugin batteryPlugin) {
    // Direct assignment from this class only works because the field is not private and is visible
    // within this package.
    instance.batteryPlugin = batteryPlugin;
  }
}
