/*
 * Dagger factory that builds a NotificationManager by asking ApplicationModule for one, passing
 * the Context that contextProvider yields at that moment. Each get reads the provider again and
 * calls the module again; any reuse comes from the scoping the component applies around the
 * factory. One create overload adapts a javax.inject Provider, and the other takes a Dagger
 * Provider as is.
 */
package com.fenletix.logbook.components.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApplicationModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final ApplicationModule module;

  // Held as a provider rather than a Context, so no context is created when the factory is built.
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNotificationManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The context is resolved on every call, so a scoped or unscoped context binding behaves as
    // the provider defines.
    return provideNotificationManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideNotificationManagerFactory create(ApplicationModule module,
      javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject provider so the constructor only deals with Dagger's own Provider
    // type.
    return new ApplicationModule_ProvideNotificationManagerFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static ApplicationModule_ProvideNotificationManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(ApplicationModule instance,
      Context context) {
    // A null from the module fails here with NullPointerException rather than reaching injected
    // code.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
