package com.fenletix.android.services;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Hilt resolves this factory to build ItemProcessingWorker from WorkManager's context and parameters.
 */
@AssistedFactory
public interface ItemProcessingWorker_AssistedFactory extends WorkerAssistedFactory<ItemProcessingWorker> {
}
