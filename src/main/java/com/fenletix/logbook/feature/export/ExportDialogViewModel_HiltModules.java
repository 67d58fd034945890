package com.fenletix.logbook.feature.export;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The BindsModule and KeyModule must keep the same LazyClassKey for the view model to be found.
 */
public final class ExportDialogViewModel_HiltModules {
  private ExportDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExportDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExportDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks presence, and lookups depend on the key alone.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ExportDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
