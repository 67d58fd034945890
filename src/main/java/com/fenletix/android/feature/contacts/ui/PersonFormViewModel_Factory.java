/*
 * Builds PersonFormViewModel instances for Dagger from a PersistenceHelper and a ContactsPlugin,
 * each taken from a stored provider. The create overloads accept either javax.inject providers,
 * which are wrapped, or Dagger providers, which are used as they are. newInstance passes ready
 * values straight to the constructor. Plugins built by ContactsPlugin_Factory already have
 * register called before they arrive here.
 */
package com.fenletix.android.feature.contacts.ui;

import com.fenletix.android.feature.contacts.ContactsPlugin;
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
public final class PersonFormViewModel_Factory implements Factory<PersonFormViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ContactsPlugin> contactsPluginProvider;

  public PersonFormViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ContactsPlugin> contactsPluginProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.contactsPluginProvider = contactsPluginProvider;
  }

  @Override
  public PersonFormViewModel get() {
    // Providers are queried on every get, helper first and plugin second, matching the
    // constructor's parameter order. Whether forms share one plugin depends on how the plugin
    // binding is scoped.
    return newInstance(persistenceHelperProvider.get(), contactsPluginProvider.get());
  }

  public static PersonFormViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<ContactsPlugin> contactsPluginProvider) {
    // Both javax.inject providers are adapted to Dagger's provider type before construction.
    return new PersonFormViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(contactsPluginProvider));
  }

  public static PersonFormViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ContactsPlugin> contactsPluginProvider) {
    return new PersonFormViewModel_Factory(persistenceHelperProvider, contactsPluginProvider);
  }

  public static PersonFormViewModel newInstance(PersistenceHelper persistenceHelper,
      ContactsPlugin contactsPlugin) {
    return new PersonFormViewModel(persistenceHelper, contactsPlugin);
  }
}
