/*
 * Supplies the persistence helper to a MapServerDialog: the stored provider is queried only when
 * injectMembers runs, and its result is written straight into the dialog's persistenceHelper
 * field.
 */
package com.fenletix.logbook.feature.tiles.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapServerDialog_MembersInjector implements MembersInjector<MapServerDialog> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapServerDialog_MembersInjector(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<MapServerDialog> create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapServerDialog_MembersInjector(persistenceHelperProvider);
  }

  @Override
  public void injectMembers(MapServerDialog instance) {
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  // Writes the field directly, so it must not be private; neither argument is checked for null.
  public static void injectPersistenceHelper(MapServerDialog instance,
      PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
