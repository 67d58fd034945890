/*
 * Implements the SynchronizationWorker assisted factory by passing each create call to one
 * SynchronizationWorker_Factory. That factory supplies the notification, account and persistence
 * dependencies alongside the run-time Context and WorkerParameters. The static methods wrap one
 * implementation instance in a provider, so the graph reuses that same object.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SynchronizationWorker_AssistedFactory_Impl implements SynchronizationWorker_AssistedFactory {
  private final SynchronizationWorker_Factory delegateFactory;

  SynchronizationWorker_AssistedFactory_Impl(SynchronizationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SynchronizationWorker create(Context context, WorkerParameters parameters) {
    // A new worker comes back on every call; only the delegate is shared.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SynchronizationWorker_AssistedFactory> create(SynchronizationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SynchronizationWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapped instance as create and differs only in the returned provider type.
   */
  public static dagger.internal.Provider<SynchronizationWorker_AssistedFactory> createFactoryProvider(
      SynchronizationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SynchronizationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
