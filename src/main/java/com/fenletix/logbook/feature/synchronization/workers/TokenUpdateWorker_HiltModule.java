/*
 * Registers the TokenUpdateWorker assisted factory in a string-keyed map of worker factories. The
 * key is the worker's fully qualified class name and must change along with it.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface TokenUpdateWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.fenletix.logbook.feature.synchronization.workers.TokenUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(TokenUpdateWorker_AssistedFactory factory);
}
