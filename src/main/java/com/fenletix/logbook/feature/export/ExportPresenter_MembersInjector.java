/*
 * Performs field injection for ExportPresenter. Each injectMembers call writes the
 * persistenceHelper field of an already constructed presenter from a held provider. The static
 * injectPersistenceHelper writes a given helper directly.
 */
package com.fenletix.logbook.feature.export;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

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
public final class ExportPresenter_MembersInjector implements MembersInjector<ExportPresenter> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public ExportPresenter_MembersInjector(Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  public static MembersInjector<ExportPresenter> create(Provider<PersistenceHelper> persistenceHelperProvider) {
    return new ExportPresenter_MembersInjector(persistenceHelperProvider);
  }

  public static MembersInjector<ExportPresenter> create(javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Adapts a javax.inject provider into a Dagger one so that both overloads share the
    // constructor.
    return new ExportPresenter_MembersInjector(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  @Override
  public void injectMembers(ExportPresenter instance) {
    // The provider is asked once per injection, so injecting two presenters calls get twice.
    injectPersistenceHelper(instance, persistenceHelperProvider.get());
  }

  @InjectedFieldSignature("com.fenletix.logbook.feature.export.ExportPresenter.persistenceHelper")
  public static void injectPersistenceHelper(ExportPresenter instance, PersistenceHelper persistenceHelper) {
    // The field must stay non-private and non-final for this assignment from outside its class.
    instance.persistenceHelper = persistenceHelper;
  }
}
