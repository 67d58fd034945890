/*
 * Fills three fields of a PersonDetailFragment: help concern, export concern and persistence
 * helper. A create factory stores one final provider for each. injectMembers fetches a value from
 * each provider and passes it to a static setter that writes the field. Because the setters are
 * public and static, a single field can also be set without an injector.
 */
package com.fenletix.logbook.fragments;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.concerns.ExportConcern;
import com.fenletix.logbook.feature.help.HelpConcern;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PersonDetailFragment_MembersInjector implements MembersInjector<PersonDetailFragment> {
  // Used only from injectMembers. Building the injector does not touch it.
  private final Provider<HelpConcern> helpConcernProvider;

  private final Provider<ExportConcern> exportConcernProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  // Accepts the providers without checks. A null one surfaces as a NullPointerException at
  // injection time.
  public PersonDetailFragment_MembersInjector(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.helpConcernProvider = helpConcernProvider;
    this.exportConcernProvider = exportConcernProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<PersonDetailFragment> create(Provider<HelpConcern> helpConcernProvider, Provider<ExportConcern> exportConcernProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PersonDetailFragment_MembersInjector(helpConcernProvider, exportConcernProvider, persistenceHelperProvider);
  }

  // Converts javax.inject.Provider arguments with Providers.asDaggerProvider, so both create paths
  // produce identical injectors.
  public static MembersInjector<PersonDetailFragment> create(javax.inject.Provider<HelpConcern> helpConcernProvider, javax.inject.Provider<ExportConcern> exportConcernProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new PersonDetailFragment_MembersInjector(Providers.asDaggerProvider(helpConcernProvider), Providers.asDaggerProvider(exportConcernProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  // Each injection calls every provider once. Injecting the same fragment again fetches new values
  // and replaces the old ones.
  @Override
  public void injectMembers(PersonDetailFragment instance) {
    injectHelpConcern(instance, helpConcernProvider.get());
    injectExportConcern(instance, exportConcernProvider.get());
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  // The annotation names the exact field written. Both must be kept in step if the field is
  // renamed.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.PersonDetailFragment.helpConcern")
  public static void injectHelpConcern(PersonDetailFragment instance, HelpConcern helpConcern) {
    instance.helpConcern = helpConcern;
  }

  @InjectedFieldSignature("com.fenletix.logbook.fragments.PersonDetailFragment.exportConcern")
  public static void injectExportConcern(PersonDetailFragment instance, ExportConcern exportConcern) {
    instance.exportConcern = exportConcern;
  }

  // Like the other setters, this does a plain field assignment, so the field must be visible from
  // this package.
  @InjectedFieldSignature("com.fenletix.logbook.fragments.PersonDetailFragment.persistenceHelper")
  public static void injectPersistenceHelper(PersonDetailFragment instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }
}
