/*
 * Provides PartCockpitPresenter instances to Dagger from a Context provider. get fetches the
 * context and passes it to newInstance, which runs the constructor. The binding is recorded under
 * FragmentScope, and no qualifier is required on the context.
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
public final class PartCockpitPresenter_Factory implements Factory<PartCockpitPresenter> {
  private final Provider<Context> contextProvider;

  public PartCockpitPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PartCockpitPresenter get() {
    return newInstance(contextProvider.get());
  }

  public static PartCockpitPresenter_Factory create(javax.inject.Provider<Context> contextProvider) {
    // Wrapping the javax.inject provider lets the constructor take only Dagger's Provider type,
    // while callers may still pass either kind.
    return new PartCockpitPresenter_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PartCockpitPresenter_Factory create(Provider<Context> contextProvider) {
    return new PartCockpitPresenter_Factory(contextProvider);
  }

  public static PartCockpitPresenter newInstance(Context context) {
    return new PartCockpitPresenter(context);
  }
}
