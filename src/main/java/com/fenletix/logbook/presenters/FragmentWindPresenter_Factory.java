/*
 * Creates FragmentWindPresenter instances for Dagger. The presenter needs no dependencies, so one
 * shared factory serves every create call, while get still builds a new presenter each time.
 */
package com.fenletix.logbook.presenters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class FragmentWindPresenter_Factory implements Factory<FragmentWindPresenter> {
  @Override
  public FragmentWindPresenter get() {
    return newInstance();
  }

  public static FragmentWindPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FragmentWindPresenter newInstance() {
    return new FragmentWindPresenter();
  }

  // The JVM initializes this holder class on first access, so INSTANCE is built lazily and only
  // once.
  private static final class InstanceHolder {
    static final FragmentWindPresenter_Factory INSTANCE = new FragmentWindPresenter_Factory();
  }
}
