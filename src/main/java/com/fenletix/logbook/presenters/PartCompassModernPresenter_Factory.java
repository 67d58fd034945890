/*
 * Builds PartCompassModernPresenter instances for Dagger from a Context provider. get reads the
 * provider and calls newInstance, and the create overloads accept either Dagger or javax.inject
 * providers.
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
@QualifierMetadata("com.fenletix.android.commons.annotations.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PartCompassModernPresenter_Factory implements Factory<PartCompassModernPresenter> {
  private final Provider<Context> contextProvider;

  public PartCompassModernPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PartCompassModernPresenter get() {
    return newInstance(contextProvider.get());
  }

  public static PartCompassModernPresenter_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new PartCompassModernPresenter_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PartCompassModernPresenter_Factory create(Provider<Context> contextProvider) {
    return new PartCompassModernPresenter_Factory(contextProvider);
  }

  public static PartCompassModernPresenter newInstance(Context context) {
    return new PartCompassModernPresenter(context);
  }
}
