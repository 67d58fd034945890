/*
 * Creates MeteoDownloadViewModel objects from a Context and a PersistenceHelper. get() reads both
 * providers, context first, and passes the values to newInstance. newInstance calls the
 * constructor with the arguments in the same order. No member injection step follows construction,
 * so the view model is returned exactly as its constructor leaves it.
 */
package com.fenletix.logbook.feature.meteo.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeteoDownloadViewModel_Factory implements Factory<MeteoDownloadViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MeteoDownloadViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MeteoDownloadViewModel get() {
    // Nothing is cached in this factory, so each call constructs a new view model with whatever
    // the two providers return at that moment.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static MeteoDownloadViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider and then reaches the same
    // constructor as the Dagger-provider overload below.
    return new MeteoDownloadViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MeteoDownloadViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MeteoDownloadViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static MeteoDownloadViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    // Builds the view model without the providers, for callers that already hold a Context and a
    // PersistenceHelper.
    return new MeteoDownloadViewModel(context, persistenceHelper);
  }
}
