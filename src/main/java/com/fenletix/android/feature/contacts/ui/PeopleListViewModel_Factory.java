/*
 * Builds PeopleListViewModel instances for Dagger from a PersistenceHelper and a ContactsPlugin,
 * each fetched from a stored provider. The create overloads accept either javax.inject providers,
 * which are wrapped, or Dagger providers, which are used directly. newInstance passes ready values
 * straight to the constructor. Plugins obtained through ContactsPlugin_Factory have already had
 * register called before they reach this view model.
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
public final class PeopleListViewModel_Factory implements Factory<PeopleListViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<ContactsPlugin> contactsPluginProvider;

  public PeopleListViewModel_Factory(Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ContactsPlugin> contactsPluginProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.contactsPluginProvider = contactsPluginProvider;
  }

  @Override
  public PeopleListViewModel get() {
    // Providers are queried on every get, helper first and plugin second, matching the
    // constructor's parameter order. Whether view models share one plugin depends on the plugin
    // binding's scope.
    return newInstance(persistenceHelperProvider.get(), contactsPluginProvider.get());
  }

  public static PeopleListViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider,
      javax.inject.Provider<ContactsPlugin> contactsPluginProvider) {
    // Both javax.inject providers are adapted to Dagger's provider type before construction.
    return new PeopleListViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(contactsPluginProvider));
  }

  public static PeopleListViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider,
      Provider<ContactsPlugin> contactsPluginProvider) {
    return new PeopleListViewModel_Factory(persistenceHelperProvider, contactsPluginProvider);
  }

  public static PeopleListViewModel newInstance(PersistenceHelper persistenceHelper,
      ContactsPlugin contactsPlugin) {
    return new PeopleListViewModel(persistenceHelper, contactsPlugin);
  }
}
