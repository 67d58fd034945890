/*
 * Replaces the list stored under property key $key of $obj. The native list is fetched and
 * emptied, then the elements of the captured RealmAny are inserted from position 0 using the
 * update policy and cache given to the constructor.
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

/**
 * Typed as Function1<RealmAny, Object>; invoke returns whatever insertAll returns.
 */
public final class LogEntry$special$$inlined$setValue$io_realm_kotlin_library$99 implements Function1<RealmAny, Object> {
    final RealmObjectReference $obj;
    final long $key;
    final Object $value;
    final UpdatePolicy $updatePolicy;
    final Map $cache;

    // Replaces the stored list with the elements of the given RealmAny list
    @Override
    public final Object invoke(RealmAny realmValue) {
        // The argument is only null-checked; the inserted elements come from $value.
        Intrinsics.checkNotNullParameter(realmValue, "realmValue");
        NativePointer<RealmListT> pointer = RealmInterop.INSTANCE.realm_set_list_zFBQ1b0($obj.getObjectPointer(), $key);
        // Clearing first guarantees the list afterwards holds only the inserted elements.
        RealmInterop.INSTANCE.realm_list_clear(pointer);
        return RealmListInternalKt.realmAnyListOperator($obj.getMediator(), $obj.getOwner(), pointer, false, false)
                .insertAll(0, (Collection) ((RealmAny) $value).asList(), $updatePolicy, $cache);
    }

    /**
     * Captures target, key, source value, policy and cache for invoke.
     */
    public LogEntry$special$$inlined$setValue$io_realm_kotlin_library$99(RealmObjectReference obj, long key,
            Object value, UpdatePolicy updatePolicy, Map cache) {
        $obj = obj;
        $key = key;
        $value = value;
        $updatePolicy = updatePolicy;
        $cache = cache;
    }
}
