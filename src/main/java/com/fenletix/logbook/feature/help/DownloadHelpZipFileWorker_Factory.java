package com.fenletix.logbook.feature.help;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This does not implement Factory because the Context and WorkerParameters are given per call
 * rather than injected.
 */
public final class DownloadHelpZipFileWorker_Factory {
  private final Provider<NotificationManager> notificationManagerProvider;

  public DownloadHelpZipFileWorker_Factory(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * The NotificationManager is fetched again on every call, so sharing depends on the provider's
   * scope.
   */
  public DownloadHelpZipFileWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, notificationManagerProvider.get());
  }

  public static DownloadHelpZipFileWorker_Factory create(
      javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    return new DownloadHelpZipFileWorker_Factory(Providers.asDaggerProvider(notificationManagerProvider));
  }

  public static DownloadHelpZipFileWorker_Factory create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new DownloadHelpZipFileWorker_Factory(notificationManagerProvider);
  }

  public static DownloadHelpZipFileWorker newInstance(Context context, WorkerParameters params,
      NotificationManager notificationManager) {
    return new DownloadHelpZipFileWorker(context, params, notificationManager);
  }
}
