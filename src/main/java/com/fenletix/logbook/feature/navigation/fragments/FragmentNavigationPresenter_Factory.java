/*
 * Builds FragmentNavigationPresenter instances from a Context and a PersistenceHelper, each held
 * as a provider. get keeps no cache, so every call makes a new presenter. The FragmentScope named
 * in the scope metadata is not applied anywhere in this class.
 */
package com.fenletix.logbook.feature.navigation.fragments;

import android.content.Context;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.fenletix.android.commons.annotations.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentNavigationPresenter_Factory implements Factory<FragmentNavigationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public FragmentNavigationPresenter_Factory(Provider<Context> contextProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public FragmentNavigationPresenter get() {
    // Both providers are asked on every call, in argument order, and their results go straight to
    // newInstance.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  // Accepts javax.inject providers and adapts each one with Providers.asDaggerProvider, so the
  // fields always hold dagger.internal.Provider.
  public static FragmentNavigationPresenter_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new FragmentNavigationPresenter_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  // Passes the given providers to the constructor unchanged.
  public static FragmentNavigationPresenter_Factory create(Provider<Context> contextProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new FragmentNavigationPresenter_Factory(contextProvider, persistenceHelperProvider);
  }

  // Builds the presenter directly from dependencies that are already available, with no provider
  // involved.
  public static FragmentNavigationPresenter newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new FragmentNavigationPresenter(context, persistenceHelper);
  }
}
