/*
 * Sets the three injected fields of a MapOverlayDetailFragment. injectMembers asks each Provider
 * for a value and passes it to a static method that assigns the fragment field directly. The
 * providers are held for the injector's whole life and queried again on every injectMembers call,
 * so each provider decides whether the fragment gets a shared or a fresh ExportConcern,
 * HelpConcern or PersistenceHelper. The fields are assigned from another class, so they cannot be
 * private in the fragment.
 */
package com.fenletix.logbook.feature.tiles.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;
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
public final class MapOverlayDetailFragment_MembersInjector implements MembersInjector<MapOverlayDetailFragment> {
  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapOverlayDetailFragment_MembersInjector(Provider<ExportConcern> exportConcernProvider, Provider<HelpConcern> helpConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.exportConcernProvider = exportConcernProvider;
    this.helpConcernProvider = helpConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<MapOverlayDetailFragment> create(Provider<ExportConcern> exportConcernProvider, Provider<HelpConcern> helpConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapOverlayDetailFragment_MembersInjector(exportConcernProvider, helpConcernProvider, persistenceHelperProvider);
  }

  // Fields are filled in the order export, help, persistence. If a provider's get throws, the
  // fields set before it keep their values and the rest stay unset.
  @Override
  public void injectMembers(MapOverlayDetailFragment instance) {
    injectExportConcern(instance, exportConcernProvider.get());
    injectHelpConcern(instance, helpConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  // The annotation names the fragment field this method writes. Being static, the method can also
  // fill that one field without building an injector.
  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapOverlayDetailFragment.exportConcern")
  public static void injectExportConcern(MapOverlayDetailFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapOverlayDetailFragment.helpConcern")
  public static void injectHelpConcern(MapOverlayDetailFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.tiles.fragments.MapOverlayDetailFragment.persistenceHelper")
  public static void injectPersistenceHelper(MapOverlayDetailFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
