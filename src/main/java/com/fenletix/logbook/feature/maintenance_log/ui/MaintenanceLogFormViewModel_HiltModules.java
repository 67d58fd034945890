/*
 * Declares the two Hilt modules that let MaintenanceLogFormViewModel be created by class. One
 * binds the view model into the ViewModel map; the other adds its key to the key set. Both use the
 * same lazily resolved class key.
 */
package com.fenletix.logbook.feature.maintenance_log.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceLogFormViewModel_HiltModules {
  /**
   * Never instantiated; it only groups the nested modules.
   */
  private MaintenanceLogFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * The private constructor leaves only the abstract binding for Dagger to read.
     */
    private BindsModule() {
    }

    /**
     * Binds MaintenanceLogFormViewModel into the ViewModel map keyed by its class, resolved lazily by name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceLogFormViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceLogFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry only marks MaintenanceLogFormViewModel as present in the key set; the value is unused.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceLogFormViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
