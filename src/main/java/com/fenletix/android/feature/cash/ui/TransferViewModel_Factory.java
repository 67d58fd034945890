/*
 * Builds TransferViewModel instances for Dagger from a PersistenceHelper fetched through a stored
 * provider. The create overloads take either a javax.inject provider, which is wrapped, or a
 * Dagger provider, which is used as is. newInstance calls the constructor directly with a ready
 * helper.
 */
package com.fenletix.android.feature.cash.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TransferViewModel_Factory implements Factory<TransferViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TransferViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TransferViewModel get() {
    // The provider is asked on every get, so whether instances share a helper depends on the
    // helper binding's scope.
    return newInstance(persistenceHelperProvider.get());
  }

  public static TransferViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Wrapping adapts the javax.inject provider to the Dagger provider type the constructor
    // expects.
    return new TransferViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TransferViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TransferViewModel_Factory(persistenceHelperProvider);
  }

  public static TransferViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new TransferViewModel(persistenceHelper);
  }
}
