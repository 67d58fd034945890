/*
 * Registers ItemProcessingViewModel with Hilt's view model support through two Dagger modules.
 * BindsModule puts the instance into the HiltViewModelMap, and KeyModule adds its key to the
 * matching key set. Both keys are LazyClassKey entries, tied to the class name held in the
 * LazyMapKey holder.
 */
package com.fenletix.android.services;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ItemProcessingViewModel_HiltModules {
  /**
   * Only a holder for the nested modules; it is never instantiated.
   */
  private ItemProcessingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds ItemProcessingViewModel into the ViewModel map keyed by its class, resolved lazily by name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ItemProcessingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ItemProcessingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry only marks ItemProcessingViewModel as present in the key set; the value is unused.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ItemProcessingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
