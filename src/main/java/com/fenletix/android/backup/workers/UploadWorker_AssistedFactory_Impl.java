/*
 * Connects the UploadWorker assisted-factory interface to UploadWorker_Factory. create forwards
 * the runtime Context and WorkerParameters, and the delegate supplies the NotificationManager.
 * Both static methods wrap a single new Impl in an InstanceFactory, so the returned provider
 * always hands back that one object. They differ only in which Provider type they return.
 */
package com.fenletix.android.backup.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadWorker_AssistedFactory_Impl implements UploadWorker_AssistedFactory {
  private final UploadWorker_Factory delegateFactory;

  UploadWorker_AssistedFactory_Impl(UploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<UploadWorker_AssistedFactory> create(UploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadWorker_AssistedFactory> createFactoryProvider(
      UploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
