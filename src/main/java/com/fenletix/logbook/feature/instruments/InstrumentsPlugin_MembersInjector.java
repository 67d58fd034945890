/*
 * Its one member injection step is a call to InstrumentsPlugin's register() method. That step is
 * reached through injectMembers or through the static injectRegister used by
 * InstrumentsPlugin_Factory.get().
 */
package com.fenletix.logbook.feature.instruments;

import dagger.MembersInjector;

public final class InstrumentsPlugin_MembersInjector implements MembersInjector<InstrumentsPlugin> {
  public InstrumentsPlugin_MembersInjector() {
  }

  public static MembersInjector<InstrumentsPlugin> create() {
    return new InstrumentsPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(InstrumentsPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(InstrumentsPlugin instance) {
    instance.register();
  }
}
