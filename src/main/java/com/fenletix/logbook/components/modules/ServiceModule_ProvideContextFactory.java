/*
 * Dagger factory for the Context bound under the ForService qualifier; each get calls
 * provideContext on the ServiceModule it was built with. The metadata names the service scope and
 * the qualifier, which the component uses to match this binding and to cache it.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.fenletix.android.commons.annotations.ServiceScope")
@QualifierMetadata("com.fenletix.android.commons.annotations.ForService")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ServiceModule_ProvideContextFactory implements Factory<Context> {
  private final ServiceModule module;

  public ServiceModule_ProvideContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ServiceModule_ProvideContextFactory create(ServiceModule module) {
    return new ServiceModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ServiceModule instance) {
    // Throws NullPointerException if the module returns null, so the service context is never
    // injected as null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
