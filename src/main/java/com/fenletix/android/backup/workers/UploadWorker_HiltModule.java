/*
 * Puts UploadWorker_AssistedFactory into the string-keyed worker factory map. The key is
 * UploadWorker's fully qualified class name, so a lookup by that name resolves here.
 */
package com.fenletix.android.backup.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UploadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.fenletix.android.backup.workers.UploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(UploadWorker_AssistedFactory factory);
}
