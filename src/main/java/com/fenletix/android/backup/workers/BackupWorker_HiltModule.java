/*
 * Adds BackupWorker_AssistedFactory to a string-keyed map of worker factories. The key is
 * BackupWorker's fully qualified class name, so a lookup by that name reaches this factory.
 */
package com.fenletix.android.backup.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackupWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.fenletix.android.backup.workers.BackupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BackupWorker_AssistedFactory factory);
}
