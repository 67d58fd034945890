/*
 * Builds UploadWorker objects from a per-call Context and WorkerParameters plus a
 * NotificationManager from the stored provider. get takes runtime arguments, so this class is
 * called through UploadWorker_AssistedFactory_Impl rather than as a plain Factory. The
 * javax.inject create overload wraps its provider before use.
 */
package com.fenletix.android.backup.workers;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UploadWorker_Factory {
  private final Provider<NotificationManager> notificationManagerProvider;

  public UploadWorker_Factory(Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public UploadWorker get(Context context, WorkerParameters workerParams) {
    // The NotificationManager provider is read on each call; nothing is cached in this factory.
    return newInstance(context, workerParams, notificationManagerProvider.get());
  }

  public static UploadWorker_Factory create(
      javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    return new UploadWorker_Factory(Providers.asDaggerProvider(notificationManagerProvider));
  }

  public static UploadWorker_Factory create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new UploadWorker_Factory(notificationManagerProvider);
  }

  public static UploadWorker newInstance(Context context, WorkerParameters workerParams,
      NotificationManager notificationManager) {
    return new UploadWorker(context, workerParams, notificationManager);
  }
}
