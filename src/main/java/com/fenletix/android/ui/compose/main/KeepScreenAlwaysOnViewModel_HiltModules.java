/*
 * Registers KeepScreenAlwaysOnViewModel in Hilt's view model multibinding maps under a lazy class
 * key. BindsModule maps the injected instance, typed as ViewModel, into the HiltViewModelMap map.
 * KeyModule adds a Boolean entry under the same key to the HiltViewModelMap.KeySet map, so the
 * class can be listed without creating an instance.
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
public final class KeepScreenAlwaysOnViewModel_HiltModules {
  private KeepScreenAlwaysOnViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declared abstract with no body, so the binding is resolved from the method signature alone.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        KeepScreenAlwaysOnViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(KeepScreenAlwaysOnViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        KeepScreenAlwaysOnViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant; the registration lives in the map key.
      return true;
    }
  }
}
