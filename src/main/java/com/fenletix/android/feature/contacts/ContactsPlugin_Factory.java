/*
 * Creates ContactsPlugin for Dagger from a Context and a PersistenceHelper, each taken from its
 * own provider on every get. After construction it runs the member injection step, which calls
 * register on the new plugin. The create overloads accept either javax.inject or Dagger providers.
 * newInstance runs only the constructor, so code that calls it directly does not get the register
 * call.
 */
package com.fenletix.android.feature.contacts;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ContactsPlugin_Factory implements Factory<ContactsPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ContactsPlugin_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public ContactsPlugin get() {
    // Both providers are asked afresh on each get. Sharing of the context or helper therefore
    // depends on how those bindings are scoped.
    ContactsPlugin instance = newInstance(contextProvider.get(), persistenceHelperProvider.get());
    // Must come after the constructor returns, so register runs on a fully built object. Without
    // this line, get would hand out plugins on which register was never called.
    ContactsPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static ContactsPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Each javax.inject provider is wrapped so it matches the Dagger provider fields.
    return new ContactsPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static ContactsPlugin_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ContactsPlugin_Factory(contextProvider, persistenceHelperProvider);
  }

  public static ContactsPlugin newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new ContactsPlugin(context, persistenceHelper);
  }
}
