/*
 * Registers PeopleListViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule maps the view model under its class key. KeyModule adds that class key to a separate
 * key set.
 */
package com.fenletix.android.feature.contacts.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PeopleListViewModel_HiltModules {
  private PeopleListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PeopleListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PeopleListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PeopleListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is just a marker. What counts is that the class key is present in the key set.
      return true;
    }
  }
}
