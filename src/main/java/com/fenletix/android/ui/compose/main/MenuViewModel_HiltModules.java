/*
 * Registers MenuViewModel with Hilt's view model maps under a lazy class key. BindsModule places
 * the injected MenuViewModel into the HiltViewModelMap map as a ViewModel. KeyModule adds a
 * Boolean entry with the same key to the HiltViewModelMap.KeySet map, so the class is known before
 * any instance exists.
 */
package com.fenletix.android.ui.compose.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation",
    "nullness:initialization.static.field.uninitialized",
    "nullness:initialization.fields.uninitialized"
})
public final class MenuViewModel_HiltModules {
  private MenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body, so the binding comes from the signature alone.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        MenuViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(MenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        MenuViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; the value is fixed.
      return true;
    }
  }
}
