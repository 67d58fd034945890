/*
 * Writes an already converted native value straight into property $key of $obj, with no copying,
 * owner check or allocator of its own.
 */
package com.fenletix.logbook.feature.trips.realm;

import io.realm.kotlin.internal.RealmObjectHelper;
import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.interop.RealmValue;
import io.realm.kotlin.internal.interop.realm_value_t;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LogEntry$special$$inlined$setValue$io_realm_kotlin_library$97 implements Function1 {
    final RealmObjectReference $obj;
    final long $key;

    @Override
    public Object invoke(Object value) {
        // unbox_impl unwraps the RealmValue wrapper to its realm_value_t; a non-RealmValue
        // argument fails the cast.
        invoke_28b4FhY(((RealmValue) value).unbox_impl());
        return Unit.INSTANCE;
    }

    public final void invoke_28b4FhY(realm_value_t realmValue) {
        Intrinsics.checkNotNullParameter(realmValue, "realmValue");
        // Nothing here allocates, so keeping the value's memory alive is up to the caller.
        RealmObjectHelper.INSTANCE.setValueTransportByKey_WQPMd18$io_realm_kotlin_library($obj, $key, realmValue);
    }

    public LogEntry$special$$inlined$setValue$io_realm_kotlin_library$97(RealmObjectReference obj, long key) {
        $obj = obj;
        $key = key;
    }
}
