/*
 * Injects the single ApplicationAccount field of PersonRelationLayout. injectMembers fetches a
 * value from the stored provider on each call, so every layout injected gets what the provider
 * yields at that time. injectAccount writes the value straight to the field, which therefore must
 * stay non-private in this package. The javax.inject create overload wraps its provider in
 * Dagger's type first.
 */
package com.fenletix.logbook.widgets;

import com.fenletix.logbook.support.ApplicationAccount;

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
public final class PersonRelationLayout_MembersInjector implements MembersInjector<PersonRelationLayout> {
  private final Provider<ApplicationAccount> accountProvider;

  public PersonRelationLayout_MembersInjector(Provider<ApplicationAccount> accountProvider) {
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<PersonRelationLayout> create(Provider<ApplicationAccount> accountProvider) {
    return new PersonRelationLayout_MembersInjector(accountProvider);
  }

  public static MembersInjector<PersonRelationLayout> create(javax.inject.Provider<ApplicationAccount> accountProvider) {
    return new PersonRelationLayout_MembersInjector(Providers.asDaggerProvider(accountProvider));
  }

  @Override
  public void injectMembers(PersonRelationLayout instance) {
    injectAccount(instance, accountProvider.get());
  }

  // Can be called alone to set the account without a provider.
  @InjectedFieldSignature("com.fenletix.logbook.widgets.PersonRelationLayout.account")
  public static void injectAccount(PersonRelationLayout instance, ApplicationAccount account) {
    instance.account = account;
  }
}
