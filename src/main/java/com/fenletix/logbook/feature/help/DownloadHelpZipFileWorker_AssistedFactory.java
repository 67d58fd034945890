package com.fenletix.logbook.feature.help;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Dagger generates the implementation, which takes a Context and WorkerParameters supplied by
 * WorkManager at run time.
 */
@AssistedFactory
public interface DownloadHelpZipFileWorker_AssistedFactory extends WorkerAssistedFactory<DownloadHelpZipFileWorker> {
}
