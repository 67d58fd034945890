/*
 * Creates FragmentCompassPresenter instances for Dagger from a Context provider. get reads the
 * provider and passes the context to newInstance, which calls the constructor. Both create
 * overloads end in the same constructor, the javax.inject one after wrapping with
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
public final class FragmentCompassPresenter_Factory implements Factory<FragmentCompassPresenter> {
  private final Provider<Context> contextProvider;

  public FragmentCompassPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FragmentCompassPresenter get() {
    // The provider is read on every call, so each get builds a new presenter with whatever context
    // the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static FragmentCompassPresenter_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new FragmentCompassPresenter_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static FragmentCompassPresenter_Factory create(Provider<Context> contextProvider) {
    return new FragmentCompassPresenter_Factory(contextProvider);
  }

  public static FragmentCompassPresenter newInstance(Context context) {
    return new FragmentCompassPresenter(context);
  }
}
