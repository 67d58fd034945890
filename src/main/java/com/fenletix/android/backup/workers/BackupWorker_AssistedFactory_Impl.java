/*
 * Implements the assisted worker factory by forwarding to BackupWorker_Factory. create passes the
 * runtime Context and WorkerParameters to the delegate, which adds the injected dependencies. Each
 * static method wraps one new Impl in an InstanceFactory, so every get on the returned provider
 * yields that same Impl. The two methods differ only in the Provider type they return.
 */
package com.fenletix.android.backup.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BackupWorker_AssistedFactory_Impl implements BackupWorker_AssistedFactory {
  private final BackupWorker_Factory delegateFactory;

  BackupWorker_AssistedFactory_Impl(BackupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackupWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<BackupWorker_AssistedFactory> create(
      BackupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BackupWorker_AssistedFactory> createFactoryProvider(
      BackupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
