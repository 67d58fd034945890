/*
 * Builds a new MeteoMapViewModel each time get runs. It asks the two stored providers for a
 * Context and a PersistenceHelper, then passes both to newInstance, which calls the constructor.
 * The create overloads only wrap or pass the providers through. Nothing is cached, so every get
 * call returns a distinct view model.
 */
package com.fenletix.logbook.feature.meteo.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeteoMapViewModel_Factory implements Factory<MeteoMapViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MeteoMapViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MeteoMapViewModel get() {
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static MeteoMapViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // javax.inject providers are adapted to dagger.internal.Provider, so both create overloads
    // build the same factory shape.
    return new MeteoMapViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MeteoMapViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MeteoMapViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static MeteoMapViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new MeteoMapViewModel(context, persistenceHelper);
  }
}
