/*
 * Builds TokenUpdateWorker instances by joining the run-time Context and WorkerParameters with an
 * ApplicationAccount and AuthNetworkService from stored providers. The providers are read only
 * inside get, so every worker receives the values current at creation time. The two create
 * overloads accept javax.inject or Dagger providers and end in the same constructor. newInstance
 * is the plain constructor call.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.fenletix.android.auth.ApplicationAccount;
import com.fenletix.android.network.AuthNetworkService;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TokenUpdateWorker_Factory {
  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<AuthNetworkService> authNetworkServiceProvider;

  public TokenUpdateWorker_Factory(Provider<ApplicationAccount> accountProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider) {
    this.accountProvider = accountProvider;
    this.authNetworkServiceProvider = authNetworkServiceProvider;
  }

  public TokenUpdateWorker get(Context context, WorkerParameters workerParams) {
    // The account provider is read before the network service provider, once per worker created.
    return newInstance(context, workerParams, accountProvider.get(), authNetworkServiceProvider.get());
  }

  public static TokenUpdateWorker_Factory create(
      javax.inject.Provider<ApplicationAccount> accountProvider,
      javax.inject.Provider<AuthNetworkService> authNetworkServiceProvider) {
    // The javax.inject providers are converted so that both overloads store Dagger provider
    // fields.
    return new TokenUpdateWorker_Factory(Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(authNetworkServiceProvider));
  }

  public static TokenUpdateWorker_Factory create(Provider<ApplicationAccount> accountProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider) {
    return new TokenUpdateWorker_Factory(accountProvider, authNetworkServiceProvider);
  }

  public static TokenUpdateWorker newInstance(Context context, WorkerParameters workerParams,
      ApplicationAccount account, AuthNetworkService authNetworkService) {
    return new TokenUpdateWorker(context, workerParams, account, authNetworkService);
  }
}
