/*
 * Registers PremiumSubscriptionViewModel with Hilt's view-model lookup. BindsModule adds the
 * instance to the view-model map under its class key, while KeyModule adds that same class key,
 * mapped to true, to the key set Hilt checks before it creates a model.
 */
package com.fenletix.logbook.feature.billing.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PremiumSubscriptionViewModel_HiltModules {
  private PremiumSubscriptionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PremiumSubscriptionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PremiumSubscriptionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PremiumSubscriptionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
