/*
 * Adds the worker's assisted factory to the map of worker factories keyed by string.
 */
package com.fenletix.logbook.feature.messaging;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Registers the message fetching worker factory under its class name for lookup by name.
 */
@dagger.Module
public interface FetchMessagesWorker_HiltModule {
  /**
   * The key string spells out the worker's fully qualified class name and must follow any rename
   * of that class.
   */
  @Binds
  @IntoMap
  @StringKey("com.fenletix.logbook.feature.messaging.FetchMessagesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(FetchMessagesWorker_AssistedFactory factory);
}
