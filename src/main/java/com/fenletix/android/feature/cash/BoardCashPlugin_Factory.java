/*
 * Produces BoardCashPlugin objects from a Context and a PersistenceHelper supplied by stored
 * providers. After construction, get calls register through BoardCashPlugin_MembersInjector, so
 * the plugin is complete before register runs. The javax.inject create overload converts both
 * providers with Providers.asDaggerProvider; the other overload stores them as given.
 */
package com.fenletix.android.feature.cash;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BoardCashPlugin_Factory implements Factory<BoardCashPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public BoardCashPlugin_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public BoardCashPlugin get() {
    // The Context is fetched before the PersistenceHelper, matching the constructor's parameter
    // order. A fresh plugin is built on each call.
    BoardCashPlugin instance = newInstance(contextProvider.get(), persistenceHelperProvider.get());
    // Calling register after newInstance means register can rely on both constructor arguments
    // being set. Objects from newInstance alone are returned without this call.
    BoardCashPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static BoardCashPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new BoardCashPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static BoardCashPlugin_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new BoardCashPlugin_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * Only calls the constructor; no register call happens on this path.
   */
  public static BoardCashPlugin newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new BoardCashPlugin(context, persistenceHelper);
  }
}
