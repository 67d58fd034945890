/*
 * Performs the post-construction step for WearOsActivityConcern, which is a call to its onAttach
 * method with a LifecycleOwner. injectMembers fetches that owner from the stored provider. The
 * static injectOnAttach takes the owner directly, and it is the entry point the factory uses after
 * construction.
 */
package com.fenletix.android.feature.wearos;

import androidx.lifecycle.LifecycleOwner;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WearOsActivityConcern_MembersInjector implements MembersInjector<WearOsActivityConcern> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public WearOsActivityConcern_MembersInjector(
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  public static MembersInjector<WearOsActivityConcern> create(
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new WearOsActivityConcern_MembersInjector(lifecycleOwnerProvider);
  }

  public static MembersInjector<WearOsActivityConcern> create(
      javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new WearOsActivityConcern_MembersInjector(Providers.asDaggerProvider(lifecycleOwnerProvider));
  }

  @Override
  public void injectMembers(WearOsActivityConcern instance) {
    // The provider is asked on every injection, and the instance must already be fully
    // constructed.
    injectOnAttach(instance, lifecycleOwnerProvider.get());
  }

  /**
   * It is static, so the factory can call it without building an injector instance.
   */
  public static void injectOnAttach(WearOsActivityConcern instance,
      LifecycleOwner lifecycleOwner) {
    instance.onAttach(lifecycleOwner);
  }
}
