/*
 * Builds InstrumentAlarmListViewModel objects for dependency injection, passing each one a Context
 * taken from a provider at build time. The two create overloads differ only in provider type: the
 * javax.inject form is wrapped by Providers.asDaggerProvider before it is stored.
 */
package com.fenletix.logbook.feature.instrument_alarm;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InstrumentAlarmListViewModel_Factory implements Factory<InstrumentAlarmListViewModel> {
  private final Provider<Context> contextProvider;

  public InstrumentAlarmListViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstrumentAlarmListViewModel get() {
    // Nothing is cached here, so every get() asks the provider for a Context and constructs a new
    // view model.
    return newInstance(contextProvider.get());
  }

  public static InstrumentAlarmListViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new InstrumentAlarmListViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static InstrumentAlarmListViewModel_Factory create(Provider<Context> contextProvider) {
    return new InstrumentAlarmListViewModel_Factory(contextProvider);
  }

  public static InstrumentAlarmListViewModel newInstance(Context context) {
    return new InstrumentAlarmListViewModel(context);
  }
}
