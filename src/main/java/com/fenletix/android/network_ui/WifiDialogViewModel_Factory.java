/*
 * Builds a new WifiDialogViewModel on each get() call from a Context and a ConnectivityManager,
 * each taken from its own provider. The javax.inject create overload wraps both providers with
 * Providers.asDaggerProvider, so both overloads end in the same constructor and fields.
 * newInstance skips providers entirely for callers that already hold the values.
 */
package com.fenletix.android.network_ui;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WifiDialogViewModel_Factory implements Factory<WifiDialogViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public WifiDialogViewModel_Factory(Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.contextProvider = contextProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public WifiDialogViewModel get() {
    // Arguments are fetched context first, then ConnectivityManager, matching the order of the
    // WifiDialogViewModel constructor's parameters; each call asks both providers again.
    return newInstance(contextProvider.get(), connectivityManagerProvider.get());
  }

  public static WifiDialogViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConnectivityManager> connectivityManagerProvider) {
    return new WifiDialogViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(connectivityManagerProvider));
  }

  public static WifiDialogViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new WifiDialogViewModel_Factory(contextProvider, connectivityManagerProvider);
  }

  public static WifiDialogViewModel newInstance(Context context,
      ConnectivityManager connectivityManager) {
    return new WifiDialogViewModel(context, connectivityManager);
  }
}
