/*
 * Implements the TokenUpdateWorker assisted factory by forwarding each create call to one
 * TokenUpdateWorker_Factory. That factory adds the injected account and network service to the
 * run-time Context and WorkerParameters. The static methods wrap a single instance in a provider
 * so the graph reuses it.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TokenUpdateWorker_AssistedFactory_Impl implements TokenUpdateWorker_AssistedFactory {
  private final TokenUpdateWorker_Factory delegateFactory;

  TokenUpdateWorker_AssistedFactory_Impl(TokenUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TokenUpdateWorker create(Context context, WorkerParameters parameters) {
    // Each call yields a new worker; the delegate is the only shared state.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<TokenUpdateWorker_AssistedFactory> create(TokenUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TokenUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Returns the same kind of wrapped instance as create, typed as a Dagger provider instead.
   */
  public static dagger.internal.Provider<TokenUpdateWorker_AssistedFactory> createFactoryProvider(
      TokenUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TokenUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
