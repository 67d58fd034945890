/*
 * Creates ApiKeyDialogViewModel instances for Dagger from a single PersistenceHelper provider;
 * create accepts either a javax.inject provider or a Dagger provider.
 */
package com.fenletix.logbook.feature.tiles.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiKeyDialogViewModel_Factory implements Factory<ApiKeyDialogViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ApiKeyDialogViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ApiKeyDialogViewModel get() {
    // Each get call asks the provider for a PersistenceHelper and builds a new view model, so this
    // factory caches nothing.
    return newInstance(persistenceHelperProvider.get());
  }

  public static ApiKeyDialogViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Wraps the javax.inject provider so both create overloads store the same Dagger Provider
    // type.
    return new ApiKeyDialogViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ApiKeyDialogViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ApiKeyDialogViewModel_Factory(persistenceHelperProvider);
  }

  public static ApiKeyDialogViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new ApiKeyDialogViewModel(persistenceHelper);
  }
}
