/*
 * Declares the assisted factory contract that turns WorkManager's Context and WorkerParameters
 * into a SynchronizationWorker.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SynchronizationWorker_AssistedFactory extends WorkerAssistedFactory<SynchronizationWorker> {
}
