/*
 * Builds SynchronizationWorker instances from the run-time Context and WorkerParameters plus a
 * NotificationManager, an ApplicationAccount and a PersistenceHelper drawn from providers. The
 * providers are kept as fields and read only when get runs. This lets each worker receive the
 * current binding rather than an object captured when the factory was built. The create overloads
 * accept javax.inject or Dagger providers and store both as Dagger providers. newInstance is the
 * direct constructor call that get delegates to.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.fenletix.android.auth.ApplicationAccount;
import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SynchronizationWorker_Factory {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ApplicationAccount> applicationAccountProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public SynchronizationWorker_Factory(Provider<NotificationManager> notificationManagerProvider,
      Provider<ApplicationAccount> applicationAccountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.applicationAccountProvider = applicationAccountProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public SynchronizationWorker get(Context context, WorkerParameters workerParams) {
    // The providers are read in the order the constructor takes them: notification manager,
    // account, then persistence helper. Each worker gets its own fetch, so reuse across workers
    // depends on how each binding is scoped.
    return newInstance(context, workerParams, notificationManagerProvider.get(), applicationAccountProvider.get(), persistenceHelperProvider.get());
  }

  public static SynchronizationWorker_Factory create(
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<ApplicationAccount> applicationAccountProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Wrapping with asDaggerProvider lets this overload share the single constructor that the
    // Dagger-provider overload uses.
    return new SynchronizationWorker_Factory(Providers.asDaggerProvider(notificationManagerProvider), Providers.asDaggerProvider(applicationAccountProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static SynchronizationWorker_Factory create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApplicationAccount> applicationAccountProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new SynchronizationWorker_Factory(notificationManagerProvider, applicationAccountProvider, persistenceHelperProvider);
  }

  /**
   * Usable without providers, for example to construct a worker by hand with explicit
   * dependencies; the argument order must match the worker constructor.
   */
  public static SynchronizationWorker newInstance(Context context, WorkerParameters workerParams,
      NotificationManager notificationManager, ApplicationAccount applicationAccount,
      PersistenceHelper persistenceHelper) {
    return new SynchronizationWorker(context, workerParams, notificationManager, applicationAccount, persistenceHelper);
  }
}
