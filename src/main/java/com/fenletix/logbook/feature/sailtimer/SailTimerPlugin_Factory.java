/*
 * Creates SailTimerPlugin objects from two providers, one for a Context and one for a
 * SailTimerSensorPlugin. Each get() fetches both values and builds the plugin with newInstance. It
 * then calls register() through SailTimerPlugin_MembersInjector before returning the plugin. The
 * create overloads differ only in whether they take javax or dagger providers.
 */
package com.fenletix.logbook.feature.sailtimer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SailTimerPlugin_Factory implements Factory<SailTimerPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<SailTimerSensorPlugin> sailTimerSensorPluginProvider;

  public SailTimerPlugin_Factory(Provider<Context> contextProvider,
      Provider<SailTimerSensorPlugin> sailTimerSensorPluginProvider) {
    this.contextProvider = contextProvider;
    this.sailTimerSensorPluginProvider = sailTimerSensorPluginProvider;
  }

  @Override
  public SailTimerPlugin get() {
    // Both providers are read on every call, with the Context fetched first because Java evaluates
    // arguments left to right.
    SailTimerPlugin instance = newInstance(contextProvider.get(), sailTimerSensorPluginProvider.get());
    // register() must follow construction; a plugin obtained from newInstance directly has not
    // been registered.
    SailTimerPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static SailTimerPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SailTimerSensorPlugin> sailTimerSensorPluginProvider) {
    // Each javax provider is wrapped separately to match the dagger-typed fields.
    return new SailTimerPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(sailTimerSensorPluginProvider));
  }

  public static SailTimerPlugin_Factory create(Provider<Context> contextProvider,
      Provider<SailTimerSensorPlugin> sailTimerSensorPluginProvider) {
    return new SailTimerPlugin_Factory(contextProvider, sailTimerSensorPluginProvider);
  }

  public static SailTimerPlugin newInstance(Context context, SailTimerSensorPlugin sensorPlugin) {
    return new SailTimerPlugin(context, sensorPlugin);
  }
}
