/*
 * Performs ContactsPlugin's member injection, which here is a single step: calling register on the
 * instance. injectRegister is static, so the factory calls it directly without creating an
 * injector.
 */
package com.fenletix.android.feature.contacts;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ContactsPlugin_MembersInjector implements MembersInjector<ContactsPlugin> {
  @Override
  public void injectMembers(ContactsPlugin instance) {
    injectRegister(instance);
  }

  public static MembersInjector<ContactsPlugin> create() {
    return new ContactsPlugin_MembersInjector();
  }

  public static void injectRegister(ContactsPlugin instance) {
    // A null instance would throw here, because the call dereferences it.
    instance.register();
  }
}
