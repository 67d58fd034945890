/*
 * Supplies a new MapDownloadInfoConcern on each get(), built with the Context the provider returns
 * at that moment. The constructor only stores the provider.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDownloadInfoConcern_Factory implements Factory<MapDownloadInfoConcern> {
  private final Provider<Context> contextProvider;

  public MapDownloadInfoConcern_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapDownloadInfoConcern get() {
    return newInstance(contextProvider.get());
  }

  public static MapDownloadInfoConcern_Factory create(Provider<Context> contextProvider) {
    return new MapDownloadInfoConcern_Factory(contextProvider);
  }

  public static MapDownloadInfoConcern newInstance(Context context) {
    // Static path for a caller that already holds a Context.
    return new MapDownloadInfoConcern(context);
  }
}
