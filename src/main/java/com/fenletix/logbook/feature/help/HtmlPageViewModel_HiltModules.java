package com.fenletix.logbook.feature.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * This pairs the view model binding with a presence key, and both must share the same
 * LazyClassKey.
 */
public final class HtmlPageViewModel_HiltModules {
  private HtmlPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HtmlPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HtmlPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here, and the true value just marks the entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HtmlPageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
