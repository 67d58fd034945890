/*
 * Registers the SynchronizationWorker assisted factory in a string-keyed map of worker factories.
 * The key is the worker's fully qualified class name and must stay in step with that class.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SynchronizationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.fenletix.logbook.feature.synchronization.workers.SynchronizationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SynchronizationWorker_AssistedFactory factory);
}
