/*
 * Declares the factory type that builds a BackupWorker from a Context and WorkerParameters.
 */
package com.fenletix.android.backup.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BackupWorker_AssistedFactory extends WorkerAssistedFactory<BackupWorker> {
}
