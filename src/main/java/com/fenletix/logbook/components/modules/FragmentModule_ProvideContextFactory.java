/*
 * Dagger factory for the Context bound under the ForFragment qualifier; each get calls
 * provideContext on the FragmentModule it was built with. The metadata names the fragment scope
 * and the qualifier, which the component uses to match this binding and to cache it.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class FragmentModule_ProvideContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static FragmentModule_ProvideContextFactory create(FragmentModule module) {
    return new FragmentModule_ProvideContextFactory(module);
  }

  public static Context provideContext(FragmentModule instance) {
    // Throws NullPointerException if the module returns null, so the fragment context is never
    // injected as null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
