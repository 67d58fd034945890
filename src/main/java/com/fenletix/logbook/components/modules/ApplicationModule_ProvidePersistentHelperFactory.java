/*
 * Delivers a PersistenceHelper by calling ApplicationModule.providePersistentHelper with a Context
 * taken from its provider. A non-null result is enforced.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePersistentHelperFactory implements Factory<PersistenceHelper> {
  private final ApplicationModule module;

  /**
   * Looked up lazily; constructing the factory does not call it.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePersistentHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistenceHelper get() {
    // Each call resolves the Context and invokes the module anew, so nothing here keeps a helper
    // between calls.
    return providePersistentHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePersistentHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePersistentHelperFactory(module, contextProvider);
  }

  public static PersistenceHelper providePersistentHelper(ApplicationModule instance,
      Context context) {
    // A null helper from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePersistentHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
