/*
 * Constructs BoardCashViewModel from a Context and a PersistenceHelper drawn from two stored
 * providers. get reads both providers on every call and passes them to newInstance, which calls
 * the constructor. The javax.inject create overload adapts its providers with
 * Providers.asDaggerProvider; the other stores them unchanged.
 */
package com.fenletix.android.feature.cash.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BoardCashViewModel_Factory implements Factory<BoardCashViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public BoardCashViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public BoardCashViewModel get() {
    // A new view model is returned per call, with the Context fetched first and the
    // PersistenceHelper second, in constructor order. No members are injected after construction,
    // unlike BoardCashPlugin_Factory.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static BoardCashViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new BoardCashViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static BoardCashViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new BoardCashViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static BoardCashViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new BoardCashViewModel(context, persistenceHelper);
  }
}
