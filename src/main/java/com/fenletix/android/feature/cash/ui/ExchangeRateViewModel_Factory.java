/*
 * Builds ExchangeRateViewModel from a single PersistenceHelper. get reads that helper from the
 * stored provider and passes it to newInstance. Unlike the other cash view-model factories here,
 * no Context is involved. The javax.inject create overload wraps its provider before storing it.
 */
package com.fenletix.android.feature.cash.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExchangeRateViewModel_Factory implements Factory<ExchangeRateViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ExchangeRateViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ExchangeRateViewModel get() {
    // The provider is queried on each call, and every call constructs a new view model.
    return newInstance(persistenceHelperProvider.get());
  }

  public static ExchangeRateViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ExchangeRateViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ExchangeRateViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ExchangeRateViewModel_Factory(persistenceHelperProvider);
  }

  public static ExchangeRateViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new ExchangeRateViewModel(persistenceHelper);
  }
}
