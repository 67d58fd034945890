/*
 * Builds GoogleTokenUpdateWorker instances by combining the Context and WorkerParameters given at
 * run time with an ApplicationAccount and AuthNetworkService taken from providers. The providers
 * are stored at construction and read only inside get. Each worker therefore receives whatever the
 * providers return at that moment, not a value fixed when the factory was made. The two static
 * create overloads accept either provider type, and newInstance makes the plain constructor call.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.fenletix.android.auth.ApplicationAccount;
import com.fenletix.android.network.AuthNetworkService;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GoogleTokenUpdateWorker_Factory {
  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<AuthNetworkService> authNetworkServiceProvider;

  public GoogleTokenUpdateWorker_Factory(Provider<ApplicationAccount> accountProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider) {
    this.accountProvider = accountProvider;
    this.authNetworkServiceProvider = authNetworkServiceProvider;
  }

  public GoogleTokenUpdateWorker get(Context context, WorkerParameters workerParams) {
    // Both providers are queried on every call, the account first, so a scoped or unscoped binding
    // decides whether workers share these objects.
    return newInstance(context, workerParams, accountProvider.get(), authNetworkServiceProvider.get());
  }

  public static GoogleTokenUpdateWorker_Factory create(
      javax.inject.Provider<ApplicationAccount> accountProvider,
      javax.inject.Provider<AuthNetworkService> authNetworkServiceProvider) {
    // The javax.inject providers are adapted to Dagger's provider type so that both overloads fill
    // the same field type.
    return new GoogleTokenUpdateWorker_Factory(Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(authNetworkServiceProvider));
  }

  public static GoogleTokenUpdateWorker_Factory create(Provider<ApplicationAccount> accountProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider) {
    return new GoogleTokenUpdateWorker_Factory(accountProvider, authNetworkServiceProvider);
  }

  public static GoogleTokenUpdateWorker newInstance(Context context, WorkerParameters workerParams,
      ApplicationAccount account, AuthNetworkService authNetworkService) {
    return new GoogleTokenUpdateWorker(context, workerParams, account, authNetworkService);
  }
}
