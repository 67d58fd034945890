package com.fenletix.logbook.feature.messaging;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Hilt resolves this factory to build FetchMessagesWorker from WorkManager's context and parameters.
 */
@AssistedFactory
public interface FetchMessagesWorker_AssistedFactory extends WorkerAssistedFactory<FetchMessagesWorker> {
}
