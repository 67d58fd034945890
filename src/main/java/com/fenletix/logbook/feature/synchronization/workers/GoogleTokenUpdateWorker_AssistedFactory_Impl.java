/*
 * Implements the GoogleTokenUpdateWorker assisted factory by passing each create call to one
 * GoogleTokenUpdateWorker_Factory. That factory joins the run-time Context and WorkerParameters
 * with injected dependencies. The static methods wrap a single implementation instance in a
 * provider, so the dependency graph hands out that same factory object each time.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GoogleTokenUpdateWorker_AssistedFactory_Impl implements GoogleTokenUpdateWorker_AssistedFactory {
  private final GoogleTokenUpdateWorker_Factory delegateFactory;

  GoogleTokenUpdateWorker_AssistedFactory_Impl(GoogleTokenUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GoogleTokenUpdateWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker through the delegate; only the delegate itself is shared
    // between calls.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<GoogleTokenUpdateWorker_AssistedFactory> create(GoogleTokenUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GoogleTokenUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapped instance as create and differs only in the provider type it returns.
   */
  public static dagger.internal.Provider<GoogleTokenUpdateWorker_AssistedFactory> createFactoryProvider(
      GoogleTokenUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GoogleTokenUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
