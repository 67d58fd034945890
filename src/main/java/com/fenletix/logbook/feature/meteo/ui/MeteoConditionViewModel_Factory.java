/*
 * Creates MeteoConditionViewModel objects that need only a Context. Each get() reads the context
 * provider once and passes the value to newInstance, so every call builds a new view model. The
 * create overloads take either javax.inject or Dagger providers and adapt the former with
 * Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.meteo.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeteoConditionViewModel_Factory implements Factory<MeteoConditionViewModel> {
  private final Provider<Context> contextProvider;

  public MeteoConditionViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MeteoConditionViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static MeteoConditionViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new MeteoConditionViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MeteoConditionViewModel_Factory create(Provider<Context> contextProvider) {
    return new MeteoConditionViewModel_Factory(contextProvider);
  }

  public static MeteoConditionViewModel newInstance(Context context) {
    return new MeteoConditionViewModel(context);
  }
}
