/*
 * Supplies PartCompassDataPresenter instances for Dagger, each constructed from the Context
 * returned by the stored provider. get reads that provider and delegates to newInstance. create
 * accepts a Dagger provider as it is, or a javax.inject provider after wrapping it with
 * Providers.asDaggerProvider.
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
public final class PartCompassDataPresenter_Factory implements Factory<PartCompassDataPresenter> {
  private final Provider<Context> contextProvider;

  public PartCompassDataPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PartCompassDataPresenter get() {
    // Nothing is cached here. Each call asks the provider again and constructs a fresh presenter.
    return newInstance(contextProvider.get());
  }

  public static PartCompassDataPresenter_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new PartCompassDataPresenter_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PartCompassDataPresenter_Factory create(Provider<Context> contextProvider) {
    return new PartCompassDataPresenter_Factory(contextProvider);
  }

  public static PartCompassDataPresenter newInstance(Context context) {
    // Constructs the presenter directly, which works without any provider.
    return new PartCompassDataPresenter(context);
  }
}
