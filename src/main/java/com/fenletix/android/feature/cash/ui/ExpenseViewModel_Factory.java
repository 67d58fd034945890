/*
 * Produces ExpenseViewModel objects from a Context and a PersistenceHelper supplied by two stored
 * providers. get reads both providers and forwards them to newInstance, which calls the
 * constructor. Of the two create overloads, the javax.inject one wraps its providers with
 * Providers.asDaggerProvider and the other stores them directly.
 */
package com.fenletix.android.feature.cash.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExpenseViewModel_Factory implements Factory<ExpenseViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ExpenseViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ExpenseViewModel get() {
    // Both providers are queried on every call, Context first and then PersistenceHelper, and a
    // new view model is built each time. Nothing is injected after construction.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static ExpenseViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ExpenseViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ExpenseViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ExpenseViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static ExpenseViewModel newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new ExpenseViewModel(context, persistenceHelper);
  }
}
