/*
 * Constructs ExpenseListItemViewModel using only a PersistenceHelper. get pulls the helper from
 * the stored provider, and newInstance calls the constructor. The javax.inject create overload
 * adapts its provider with Providers.asDaggerProvider; the other keeps the Dagger provider as
 * passed.
 */
package com.fenletix.android.feature.cash.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExpenseListItemViewModel_Factory implements Factory<ExpenseListItemViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ExpenseListItemViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ExpenseListItemViewModel get() {
    // Each call yields a separate view model, and the helper provider is consulted every time
    // rather than cached here.
    return newInstance(persistenceHelperProvider.get());
  }

  public static ExpenseListItemViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ExpenseListItemViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ExpenseListItemViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ExpenseListItemViewModel_Factory(persistenceHelperProvider);
  }

  public static ExpenseListItemViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new ExpenseListItemViewModel(persistenceHelper);
  }
}
