package com.fenletix.logbook.feature.help;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * The string key must equal the worker's fully qualified class name, because the worker factory is
 * looked up by that name.
 */
@dagger.Module
public interface DownloadHelpZipFileWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.fenletix.logbook.feature.help.DownloadHelpZipFileWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DownloadHelpZipFileWorker_AssistedFactory factory);
}
