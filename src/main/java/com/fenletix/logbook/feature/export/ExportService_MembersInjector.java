/*
 * Performs field injection for ExportService from two held providers, one for the persistence
 * helper and one for the weak application context. injectMembers fetches each value and writes it
 * through the matching static method. Component code can also call either static method on its own
 * to set a single field.
 */
package com.fenletix.logbook.feature.export;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.support.WeakApplicationContext;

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
public final class ExportService_MembersInjector implements MembersInjector<ExportService> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  private final Provider<WeakApplicationContext> applicationContextProvider;

  // The providers are only stored, so nothing is resolved until an instance is injected.
  public ExportService_MembersInjector(Provider<PersistenceHelper> persistenceHelperProvider, Provider<WeakApplicationContext> applicationContextProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<ExportService> create(Provider<PersistenceHelper> persistenceHelperProvider, Provider<WeakApplicationContext> applicationContextProvider) {
    return new ExportService_MembersInjector(persistenceHelperProvider, applicationContextProvider);
  }

  public static MembersInjector<ExportService> create(javax.inject.Provider<PersistenceHelper> persistenceHelperProvider, javax.inject.Provider<WeakApplicationContext> applicationContextProvider) {
    // Each javax.inject provider is wrapped separately as a Dagger provider before it reaches the
    // constructor.
    return new ExportService_MembersInjector(Providers.asDaggerProvider(persistenceHelperProvider), Providers.asDaggerProvider(applicationContextProvider));
  }

  @Override
  public void injectMembers(ExportService instance) {
    // The helper is set before the context, so a failing helper provider leaves applicationContext
    // unset.
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.export.ExportService.persistenceHelper")
  public static void injectPersistenceHelper(ExportService instance, PersistenceHelper persistenceHelper) {
    instance.persistenceHelper = persistenceHelper;
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.export.ExportService.applicationContext")
  public static void injectApplicationContext(ExportService instance, WeakApplicationContext applicationContext) {
    // Both static writers need their target fields to stay non-private and non-final.
    instance.applicationContext = applicationContext;
  }
}
