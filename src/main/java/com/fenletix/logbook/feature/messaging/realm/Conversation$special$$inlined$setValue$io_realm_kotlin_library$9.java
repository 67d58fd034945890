package com.fenletix.logbook.feature.messaging.realm;

import io.realm.kotlin.internal.RealmObjectHelper;
import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.interop.RealmValue;
import io.realm.kotlin.internal.interop.realm_value_t;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that writes an already converted primitive value into the property identified by key.
 */
public final class Conversation$special$$inlined$setValue$io_realm_kotlin_library$9 implements Function1 {
  final RealmObjectReference obj;

  final long key;

  public Conversation$special$$inlined$setValue$io_realm_kotlin_library$9(final RealmObjectReference obj, final long key) {
    this.obj = obj;
    this.key = key;
  }

  @Override
  public Object invoke(Object o) {
    // The incoming object is a boxed RealmValue and must be unboxed before the key-based setter is
    // called.
    invoke_28b4FhY(((RealmValue) o).unbox_impl());
    return Unit.INSTANCE;
  }

  public final void invoke_28b4FhY(final realm_value_t realmValue) {
    RealmObjectHelper.INSTANCE.setValueTransportByKey_WQPMd18$io_realm_kotlin_library(this.obj, this.key, realmValue);
  }
}
