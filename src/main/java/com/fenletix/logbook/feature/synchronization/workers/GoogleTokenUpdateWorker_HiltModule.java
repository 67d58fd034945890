/*
 * Registers the GoogleTokenUpdateWorker assisted factory in a string-keyed map of worker
 * factories. The key is the worker's fully qualified class name, so it has to follow any rename or
 * move of that class.
 */
package com.fenletix.logbook.feature.synchronization.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GoogleTokenUpdateWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.fenletix.logbook.feature.synchronization.workers.GoogleTokenUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      GoogleTokenUpdateWorker_AssistedFactory factory);
}
