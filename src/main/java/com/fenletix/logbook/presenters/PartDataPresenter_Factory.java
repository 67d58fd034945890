/*
 * Supplies PartDataPresenter instances to Dagger from a Context provider. get takes the current
 * context from the provider and passes it to newInstance, which calls the constructor. The two
 * create overloads differ only in the provider type they accept.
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
public final class PartDataPresenter_Factory implements Factory<PartDataPresenter> {
  private final Provider<Context> contextProvider;

  public PartDataPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PartDataPresenter get() {
    return newInstance(contextProvider.get());
  }

  public static PartDataPresenter_Factory create(javax.inject.Provider<Context> contextProvider) {
    // The javax.inject provider is wrapped with Providers.asDaggerProvider so the field can hold
    // Dagger's Provider type.
    return new PartDataPresenter_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PartDataPresenter_Factory create(Provider<Context> contextProvider) {
    return new PartDataPresenter_Factory(contextProvider);
  }

  public static PartDataPresenter newInstance(Context context) {
    return new PartDataPresenter(context);
  }
}
