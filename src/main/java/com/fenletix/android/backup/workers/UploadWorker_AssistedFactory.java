/*
 * Declares the factory type that builds an UploadWorker from a Context and WorkerParameters.
 */
package com.fenletix.android.backup.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UploadWorker_AssistedFactory extends WorkerAssistedFactory<UploadWorker> {
}
