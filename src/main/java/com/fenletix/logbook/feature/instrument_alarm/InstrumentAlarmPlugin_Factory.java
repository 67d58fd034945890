/*
 * Builds InstrumentAlarmPlugin objects from an injected Context, then calls the plugin's
 * register() method before handing it out. The javax.inject create overload wraps its provider
 * with Providers.asDaggerProvider, and the other stores it as is.
 */
package com.fenletix.logbook.feature.instrument_alarm;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InstrumentAlarmPlugin_Factory implements Factory<InstrumentAlarmPlugin> {
  private final Provider<Context> contextProvider;

  public InstrumentAlarmPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstrumentAlarmPlugin get() {
    InstrumentAlarmPlugin instance = newInstance(contextProvider.get());
    // register() runs only after the constructor returns, so it sees every field the constructor
    // set. Each get() yields a new plugin, so each get() also makes another register() call.
    InstrumentAlarmPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static InstrumentAlarmPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new InstrumentAlarmPlugin_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static InstrumentAlarmPlugin_Factory create(Provider<Context> contextProvider) {
    return new InstrumentAlarmPlugin_Factory(contextProvider);
  }

  public static InstrumentAlarmPlugin newInstance(Context context) {
    return new InstrumentAlarmPlugin(context);
  }
}
