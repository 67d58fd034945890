/*
 * Sets the list property $key of managed object $obj to the elements of a RealmAny list, emptying
 * whatever the native list held and inserting the new elements from index 0.
 */
package com.fenletix.logbook.feature.trips.realm;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.RealmListInternalKt;
import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.RealmInterop;
import io.realm.kotlin.internal.interop.RealmListT;
import io.realm.kotlin.types.RealmAny;

import java.util.Collection;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LogEntry$special$$inlined$setValue$io_realm_kotlin_library$95 implements Function1<RealmAny, Object> {
    final RealmObjectReference $obj;
    final long $key;
    /**
     * Source of the elements: invoke reads the list from this captured value, cast to RealmAny,
     * and checks only that its own argument is non-null.
     */
    final Object $value;
    final UpdatePolicy $updatePolicy;
    final Map $cache;

    // Replaces the stored list with the elements of the given RealmAny list
    @Override
    public final Object invoke(RealmAny realmValue) {
        Intrinsics.checkNotNullParameter(realmValue, "realmValue");
        NativePointer<RealmListT> pointer = RealmInterop.INSTANCE.realm_set_list_zFBQ1b0($obj.getObjectPointer(), $key);
        // Clearing first means the list ends up holding only the inserted elements, in source
        // order.
        RealmInterop.INSTANCE.realm_list_clear(pointer);
        // The value insertAll returns becomes invoke's result.
        return RealmListInternalKt.realmAnyListOperator($obj.getMediator(), $obj.getOwner(), pointer, false, false)
                .insertAll(0, (Collection) ((RealmAny) $value).asList(), $updatePolicy, $cache);
    }

    public LogEntry$special$$inlined$setValue$io_realm_kotlin_library$95(RealmObjectReference obj, long key,
            Object value, UpdatePolicy updatePolicy, Map cache) {
        $obj = obj;
        $key = key;
        $value = value;
        $updatePolicy = updatePolicy;
        $cache = cache;
    }
}
