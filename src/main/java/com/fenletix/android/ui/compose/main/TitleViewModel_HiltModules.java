/*
 * Registers TitleViewModel with Hilt's view model support through two map entries under the same
 * class key: BindsModule supplies the instance, and KeyModule records that the key exists. Both
 * must use the same key, or a lookup by class finds one entry without the other.
 */
package com.fenletix.android.ui.compose.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TitleViewModel_HiltModules {
  /**
   * Never instantiated; it only groups the two modules.
   */
  private TitleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds TitleViewModel into the ViewModel map keyed by its class, resolved lazily by name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TitleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TitleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry only marks TitleViewModel as present in the key set; the value is unused.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TitleViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
