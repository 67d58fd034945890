package com.fenletix.logbook.feature.help;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * This passes the caller's context and parameters through to the delegate factory, which supplies
 * the rest.
 */
public final class DownloadHelpZipFileWorker_AssistedFactory_Impl implements DownloadHelpZipFileWorker_AssistedFactory {
  private final DownloadHelpZipFileWorker_Factory delegateFactory;

  DownloadHelpZipFileWorker_AssistedFactory_Impl(DownloadHelpZipFileWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadHelpZipFileWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Both creators wrap one fixed implementation, so every get() returns that same assisted
   * factory.
   */
  public static Provider<DownloadHelpZipFileWorker_AssistedFactory> create(
      DownloadHelpZipFileWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadHelpZipFileWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DownloadHelpZipFileWorker_AssistedFactory> createFactoryProvider(
      DownloadHelpZipFileWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadHelpZipFileWorker_AssistedFactory_Impl(delegateFactory));
  }
}
