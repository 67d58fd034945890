/*
 * Builds P2pNearbyListViewModel objects for Dagger from three providers, one per constructor
 * argument, and asks each of them for a value on every call to get(). The two create methods both
 * produce the factory: one takes javax.inject providers and adapts them, the other takes Dagger's
 * own providers as they are. newInstance makes the constructor call, so the order context, battery
 * plugin, communicator must match the view model's constructor.
 */
package com.fenletix.logbook.feature.p2p.ui;

import android.content.Context;

import com.fenletix.logbook.feature.battery.BatteryPlugin;
import com.fenletix.logbook.feature.p2p.P2pCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class P2pNearbyListViewModel_Factory implements Factory<P2pNearbyListViewModel> {
  /**
   * The provider fields are final and set once in the constructor. Whether get() receives the same
   * object on each call depends on how that type is bound, not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BatteryPlugin> batteryPluginProvider;

  private final Provider<P2pCommunicator> communicatorProvider;

  public P2pNearbyListViewModel_Factory(Provider<Context> contextProvider,
      Provider<BatteryPlugin> batteryPluginProvider,
      Provider<P2pCommunicator> communicatorProvider) {
    this.contextProvider = contextProvider;
    this.batteryPluginProvider = batteryPluginProvider;
    this.communicatorProvider = communicatorProvider;
  }

  @Override
  public P2pNearbyListViewModel get() {
    // The providers are called left to right in argument order. Each call returns a new view
    // model, because nothing is cached here.
    return newInstance(contextProvider.get(), batteryPluginProvider.get(), communicatorProvider.get());
  }

  public static P2pNearbyListViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BatteryPlugin> batteryPluginProvider,
      javax.inject.Provider<P2pCommunicator> communicatorProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to the dagger.internal Provider
    // type that the constructor takes.
    return new P2pNearbyListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(batteryPluginProvider), Providers.asDaggerProvider(communicatorProvider));
  }

  public static P2pNearbyListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BatteryPlugin> batteryPluginProvider,
      Provider<P2pCommunicator> communicatorProvider) {
    return new P2pNearbyListViewModel_Factory(contextProvider, batteryPluginProvider, communicatorProvider);
  }

  public static P2pNearbyListViewModel newInstance(Context context, BatteryPlugin batteryPlugin,
      P2pCommunicator communicator) {
    return new P2pNearbyListViewModel(context, batteryPlugin, communicator);
  }
}
