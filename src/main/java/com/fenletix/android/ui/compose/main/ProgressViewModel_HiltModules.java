/*
 * Registers ProgressViewModel with Hilt's view model maps under a lazy class key. BindsModule maps
 * an injected ProgressViewModel, typed as ViewModel, into the HiltViewModelMap map. KeyModule puts
 * a Boolean entry with the same key into the HiltViewModelMap.KeySet map, which records the class
 * without constructing it.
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
public final class ProgressViewModel_HiltModules {
  private ProgressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body, so the binding is resolved from the signature.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        ProgressViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(ProgressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ProgressViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A fixed value; presence of the key is what registers the class.
      return true;
    }
  }
}
