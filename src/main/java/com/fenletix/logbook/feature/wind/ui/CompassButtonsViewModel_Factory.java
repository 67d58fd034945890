/*
 * Builds CompassButtonsViewModel instances from a Context provider and a PersistenceHelper
 * provider. get() takes one value from each and forwards them to newInstance, which calls the
 * constructor, so each get() returns a new view model. The javax.inject overload of create wraps
 * both providers with Providers.asDaggerProvider before storing them, and the other overload
 * stores them directly.
 */
package com.fenletix.logbook.feature.wind.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CompassButtonsViewModel_Factory implements Factory<CompassButtonsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public CompassButtonsViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public CompassButtonsViewModel get() {
    // The arguments must follow the constructor's parameter order: the context first and the
    // persistence helper second.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static CompassButtonsViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CompassButtonsViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static CompassButtonsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new CompassButtonsViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static CompassButtonsViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new CompassButtonsViewModel(context, persistenceHelper);
  }
}
