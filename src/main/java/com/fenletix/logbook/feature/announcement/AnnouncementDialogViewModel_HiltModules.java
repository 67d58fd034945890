/*
 * Registers AnnouncementDialogViewModel with Hilt's view-model maps through two modules.
 * BindsModule maps the class key to the injected instance, typed as a ViewModel. KeyModule puts
 * the same class key with a true value into the key set.
 */
package com.fenletix.logbook.feature.announcement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AnnouncementDialogViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because the outer class only groups the two
   * modules.
   */
  private AnnouncementDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AnnouncementDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AnnouncementDialogViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AnnouncementDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
