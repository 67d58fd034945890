/*
 * Builds TransferListItemViewModel instances for Dagger, using a PersistenceHelper taken from a
 * stored provider. One create overload wraps a javax.inject provider into Dagger's provider type,
 * and the other uses a Dagger provider directly. newInstance calls the constructor with a helper
 * already in hand.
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
public final class TransferListItemViewModel_Factory implements Factory<TransferListItemViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TransferListItemViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TransferListItemViewModel get() {
    // The provider is asked on every get, so whether instances share one helper depends on how
    // PersistenceHelper is scoped.
    return newInstance(persistenceHelperProvider.get());
  }

  public static TransferListItemViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Wrapping lets both overloads feed the single Dagger-typed constructor.
    return new TransferListItemViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TransferListItemViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TransferListItemViewModel_Factory(persistenceHelperProvider);
  }

  public static TransferListItemViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new TransferListItemViewModel(persistenceHelper);
  }
}
