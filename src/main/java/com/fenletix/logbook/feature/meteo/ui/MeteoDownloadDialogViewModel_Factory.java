/*
 * Creates MeteoDownloadDialogViewModel objects from a single Context. get() reads the context
 * provider on each call and hands the value to newInstance, which calls the constructor, so
 * nothing is cached between calls. Both create overloads end in the constructor; the javax.inject
 * one first adapts its provider through Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.meteo.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeteoDownloadDialogViewModel_Factory implements Factory<MeteoDownloadDialogViewModel> {
  private final Provider<Context> contextProvider;

  public MeteoDownloadDialogViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MeteoDownloadDialogViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static MeteoDownloadDialogViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new MeteoDownloadDialogViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MeteoDownloadDialogViewModel_Factory create(Provider<Context> contextProvider) {
    return new MeteoDownloadDialogViewModel_Factory(contextProvider);
  }

  public static MeteoDownloadDialogViewModel newInstance(Context context) {
    return new MeteoDownloadDialogViewModel(context);
  }
}
