/*
 * Registers ConversationListViewModel with Hilt's ViewModel maps using one class key. BindsModule
 * maps that key to the view model instance, and KeyModule adds a true entry for the same key to
 * the key set.
 */
package com.fenletix.logbook.feature.messaging.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConversationListViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the nested modules.
   */
  private ConversationListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        ConversationListViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(ConversationListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ConversationListViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
