/*
 * Fills the four injected fields of a MapOverlayListFragment from Providers captured at
 * construction: the application account, the export concern, the persistence helper and the help
 * concern. Each injectMembers call pulls a value from every provider and hands it to a static
 * method that assigns the field. The fragment's fields must therefore be visible to this package.
 * Values are assigned exactly as the providers return them.
 */
package com.fenletix.logbook.feature.tiles.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
import com.fenletix.logbook.support.ApplicationAccount;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MapOverlayListFragment_MembersInjector implements MembersInjector<MapOverlayListFragment> {
  private final Provider<ApplicationAccount> accountProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<HelpConcern> helpConcernProvider;

  // The parameter order here is account, export, persistence, help. This differs from the detail
  // fragment's injector, so callers must pass the providers positionally in this order.
  public MapOverlayListFragment_MembersInjector(Provider<ApplicationAccount> accountProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<HelpConcern> helpConcernProvider) {
    this.accountProvider = accountProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.helpConcernProvider = helpConcernProvider;
  }

  public static MembersInjector<MapOverlayListFragment> create(Provider<ApplicationAccount> accountProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider, Provider<HelpConcern> helpConcernProvider) {
    return new MapOverlayListFragment_MembersInjector(accountProvider, exportConcernProvider, persistenceHelperProvider, helpConcernProvider);
  }

  // Assignment follows the constructor order. A provider that throws leaves the later fields
  // unset, while the earlier ones stay assigned.
  @Override
  public void injectMembers(MapOverlayListFragment instance) {
    injectAccount(instance, accountProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectHelpConcern(instance, helpConcernProvider.get());
  }

  // The annotation records the qualified field written here, MapOverlayListFragment.account. As a
  // static method it can be called on its own to set only that field.
  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapOverlayListFragment.account")
  public static void injectAccount(MapOverlayListFragment instance, ApplicationAccount account) {
    instance.account = account;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapOverlayListFragment.exportConcern")
  public static void injectExportConcern(MapOverlayListFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapOverlayListFragment.persistenceHelper")
  public static void injectPersistenceHelper(MapOverlayListFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapOverlayListFragment.helpConcern")
  public static void injectHelpConcern(MapOverlayListFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }
}
