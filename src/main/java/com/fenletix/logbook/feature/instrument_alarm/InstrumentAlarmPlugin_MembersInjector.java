/*
 * Its only member injection step is a call to InstrumentAlarmPlugin's register() method. That step
 * is reached through injectMembers or through the static injectRegister, which
 * InstrumentAlarmPlugin_Factory.get() calls right after construction.
 */
package com.fenletix.logbook.feature.instrument_alarm;

import dagger.MembersInjector;

public final class InstrumentAlarmPlugin_MembersInjector implements MembersInjector<InstrumentAlarmPlugin> {
  public InstrumentAlarmPlugin_MembersInjector() {
  }

  public static MembersInjector<InstrumentAlarmPlugin> create() {
    return new InstrumentAlarmPlugin_MembersInjector();
  }

  @Override
  public void injectMembers(InstrumentAlarmPlugin instance) {
    injectRegister(instance);
  }

  public static void injectRegister(InstrumentAlarmPlugin instance) {
    instance.register();
  }
}
