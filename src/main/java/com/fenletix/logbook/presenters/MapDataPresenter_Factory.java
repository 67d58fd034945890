/*
 * Supplies MapDataPresenter instances to Dagger, each built from a Context obtained through a
 * provider. get reads the provider and calls newInstance. The two create overloads differ only in
 * whether the provider must first be wrapped with Providers.asDaggerProvider.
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
public final class MapDataPresenter_Factory implements Factory<MapDataPresenter> {
  private final Provider<Context> contextProvider;

  public MapDataPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapDataPresenter get() {
    return newInstance(contextProvider.get());
  }

  public static MapDataPresenter_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new MapDataPresenter_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MapDataPresenter_Factory create(Provider<Context> contextProvider) {
    return new MapDataPresenter_Factory(contextProvider);
  }

  // Calls the constructor directly, so a presenter can be built from a given context without any
  // provider.
  public static MapDataPresenter newInstance(Context context) {
    return new MapDataPresenter(context);
  }
}
