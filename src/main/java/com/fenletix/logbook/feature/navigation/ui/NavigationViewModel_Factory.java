/*
 * Builds a NavigationViewModel for Dagger from a Context provider and a PersistenceHelper
 * provider. Both are kept unresolved until get(), which fetches one value from each and passes
 * them to newInstance, so no instance is reused between calls.
 */
package com.fenletix.logbook.feature.navigation.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  /**
   * Resolved only inside get(), not when the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public NavigationViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public NavigationViewModel get() {
    // Context first, then persistence helper, as the constructor expects.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static NavigationViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new NavigationViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  /**
   * javax.inject providers are wrapped by Providers.asDaggerProvider before reaching the
   * constructor.
   */
  public static NavigationViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new NavigationViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Direct construction for callers holding both dependencies; get() ends here too.
   */
  public static NavigationViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new NavigationViewModel(context, persistenceHelper);
  }
}
