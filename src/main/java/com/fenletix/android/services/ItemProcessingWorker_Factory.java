/*
 * Builds one ItemProcessingWorker per get call. It pulls a notification manager, a persistence
 * helper and a power manager from their providers and passes them to the worker constructor after
 * the caller's context and parameters. The two create overloads differ only in provider type: the
 * javax.inject providers are converted to Dagger providers first, then both reach the same
 * constructor. newInstance is the only place the worker constructor is called, so a change to its
 * parameters needs matching here and in get.
 */
package com.fenletix.android.services;

import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;

import androidx.work.WorkerParameters;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds ItemProcessingWorker from the runtime context and parameters plus the injected
 * notification manager, persistence helper and power manager.
 */
public final class ItemProcessingWorker_Factory {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<PowerManager> powerManagerProvider;

  public ItemProcessingWorker_Factory(Provider<NotificationManager> notificationManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<PowerManager> powerManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.powerManagerProvider = powerManagerProvider;
  }

  public ItemProcessingWorker get(Context context, WorkerParameters params) {
    // Every call asks each provider again. Whether the three services are shared between workers
    // therefore depends on how those providers are scoped, not on this class.
    return newInstance(context, params, notificationManagerProvider.get(), persistenceHelperProvider.get(), powerManagerProvider.get());
  }

  public static ItemProcessingWorker_Factory create(
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<PowerManager> powerManagerProvider) {
    return new ItemProcessingWorker_Factory(Providers.asDaggerProvider(notificationManagerProvider), Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(powerManagerProvider));
  }

  public static ItemProcessingWorker_Factory create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<PowerManager> powerManagerProvider) {
    return new ItemProcessingWorker_Factory(notificationManagerProvider, persistenceHelperProvider, powerManagerProvider);
  }

  public static ItemProcessingWorker newInstance(Context context, WorkerParameters params,
      NotificationManager notificationManager, PersistenceHelper persistenceHelper,
      PowerManager powerManager) {
    return new ItemProcessingWorker(context, params, notificationManager, persistenceHelper, powerManager);
  }
}
