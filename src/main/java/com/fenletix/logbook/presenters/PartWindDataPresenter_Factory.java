/*
 * Builds PartWindDataPresenter instances for Dagger. get() takes a Context from the stored
 * provider and hands it to newInstance, which calls the presenter's constructor directly. The two
 * create overloads differ only in the provider type they accept, and the javax.inject one is
 * wrapped with Providers.asDaggerProvider first.
 */
package com.fenletix.logbook.presenters;

import android.content.Context;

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
public final class PartWindDataPresenter_Factory implements Factory<PartWindDataPresenter> {
  private final Provider<Context> contextProvider;

  public PartWindDataPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PartWindDataPresenter get() {
    // This class keeps no instance, so every get() call builds a new presenter and asks
    // contextProvider for a Context again.
    return newInstance(contextProvider.get());
  }

  public static PartWindDataPresenter_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new PartWindDataPresenter_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PartWindDataPresenter_Factory create(Provider<Context> contextProvider) {
    return new PartWindDataPresenter_Factory(contextProvider);
  }

  public static PartWindDataPresenter newInstance(Context context) {
    return new PartWindDataPresenter(context);
  }
}
