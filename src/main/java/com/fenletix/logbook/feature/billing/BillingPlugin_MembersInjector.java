/*
 * Performs member injection for BillingPlugin, which here consists only of calling its register
 * method. injectMembers and the static injectRegister do the same thing.
 */
package com.fenletix.logbook.feature.billing;

import dagger.MembersInjector;

public final class BillingPlugin_MembersInjector implements MembersInjector<BillingPlugin> {
  public BillingPlugin_MembersInjector() {
  }

  public static MembersInjector<BillingPlugin> create() {
    return new BillingPlugin_MembersInjector();}

  @Override
  public void injectMembers(BillingPlugin instance) {
    injectRegister(instance);}

  public static void injectRegister(BillingPlugin instance) {
    instance.register();}
}
