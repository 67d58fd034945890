/*
 * Builds BackupWorker objects by combining two runtime arguments, the Context and
 * WorkerParameters, with a NotificationManager and a BackupRunner from stored providers. It does
 * not implement Factory because get needs those per-call arguments;
 * BackupWorker_AssistedFactory_Impl is what calls it. The javax.inject create overload wraps both
 * providers before storing them.
 */
package com.fenletix.android.backup.workers;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BackupWorker_Factory {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<BackupRunner> backupRunnerProvider;

  public BackupWorker_Factory(Provider<NotificationManager> notificationManagerProvider,
      Provider<BackupRunner> backupRunnerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.backupRunnerProvider = backupRunnerProvider;
  }

  public BackupWorker get(Context context, WorkerParameters workerParams) {
    // Both providers are queried on every call, so each worker receives whatever the bindings
    // return at that moment. When BackupRunner_Factory backs the runner provider, each worker gets
    // a fresh runner.
    return newInstance(context, workerParams, notificationManagerProvider.get(), backupRunnerProvider.get());
  }

  public static BackupWorker_Factory create(
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<BackupRunner> backupRunnerProvider) {
    return new BackupWorker_Factory(Providers.asDaggerProvider(notificationManagerProvider), Providers.asDaggerProvider(backupRunnerProvider));
  }

  public static BackupWorker_Factory create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<BackupRunner> backupRunnerProvider) {
    return new BackupWorker_Factory(notificationManagerProvider, backupRunnerProvider);
  }

  /**
   * Argument order matches the BackupWorker constructor: runtime values first, then the injected
   * NotificationManager and BackupRunner.
   */
  public static BackupWorker newInstance(Context context, WorkerParameters workerParams,
      NotificationManager notificationManager, BackupRunner backupRunner) {
    return new BackupWorker(context, workerParams, notificationManager, backupRunner);
  }
}
