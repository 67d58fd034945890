/*
 * Puts the assisted factory into a string-keyed map of worker factories under the worker's fully
 * qualified class name, so a lookup by that exact name finds it.
 */
package com.fenletix.android.services;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Registers the item processing worker factory under its class name for lookup by name.
 */
@dagger.Module
public interface ItemProcessingWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.fenletix.android.services.ItemProcessingWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ItemProcessingWorker_AssistedFactory factory);
}
