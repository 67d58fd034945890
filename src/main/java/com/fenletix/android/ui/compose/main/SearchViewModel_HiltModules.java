/*
 * Registers SearchViewModel with Hilt's view model maps under a lazy class key. BindsModule adds
 * the injected instance to the HiltViewModelMap map as a ViewModel. KeyModule adds a Boolean entry
 * with the same key to the HiltViewModelMap.KeySet map, so the class is registered without being
 * built.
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
public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body, so the binding comes from the signature.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        SearchViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        SearchViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant value; the key carries the registration.
      return true;
    }
  }
}
