/*
 * Adapts FetchMessagesWorker_Factory to the assisted factory interface. Each wrapper is handed out
 * through a provider that returns a fixed instance, in either the javax.inject or the Dagger
 * provider type.
 */
package com.fenletix.logbook.feature.messaging;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Assisted factory that forwards the runtime context and parameters to FetchMessagesWorker_Factory.
 */
public final class FetchMessagesWorker_AssistedFactory_Impl implements FetchMessagesWorker_AssistedFactory {
  private final FetchMessagesWorker_Factory delegateFactory;

  /**
   * Package-private, so wrappers come only from the static create methods.
   */
  FetchMessagesWorker_AssistedFactory_Impl(FetchMessagesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FetchMessagesWorker create(Context appContext, WorkerParameters params) {
    // The caller's context and parameters pass through unchanged, while the injected dependencies
    // come from the delegate.
    return delegateFactory.get(appContext, params);
  }

  /**
   * Returns a provider that always hands back this same wrapper, so every lookup shares one
   * delegate.
   */
  public static Provider<FetchMessagesWorker_AssistedFactory> create(
      FetchMessagesWorker_Factory delegateFactory) {
    // Each call builds a new wrapper, so two calls give providers of two distinct wrappers.
    return InstanceFactory.create(new FetchMessagesWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapper as create(), typed for the dagger provider interface.
   */
  public static dagger.internal.Provider<FetchMessagesWorker_AssistedFactory> createFactoryProvider(
      FetchMessagesWorker_Factory delegateFactory) {
    // This method also builds a new wrapper on every call.
    return InstanceFactory.create(new FetchMessagesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
