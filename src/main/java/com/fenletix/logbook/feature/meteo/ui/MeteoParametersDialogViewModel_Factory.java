/*
 * Builds a new MeteoParametersDialogViewModel on every get call. It pulls a Context and a
 * PersistenceHelper from the stored providers and hands them to newInstance, which invokes the
 * constructor directly. The two create overloads differ only in the provider type they accept. No
 * result is cached, so repeated get calls never share an instance.
 */
package com.fenletix.logbook.feature.meteo.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeteoParametersDialogViewModel_Factory implements Factory<MeteoParametersDialogViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MeteoParametersDialogViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MeteoParametersDialogViewModel get() {
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static MeteoParametersDialogViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Each javax.inject provider is wrapped as a dagger.internal.Provider before it reaches the
    // constructor, which accepts only that type.
    return new MeteoParametersDialogViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MeteoParametersDialogViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MeteoParametersDialogViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static MeteoParametersDialogViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new MeteoParametersDialogViewModel(context, persistenceHelper);
  }
}
