/*
 * Sets the dictionary property $key of managed object $obj to the entries of a RealmAny
 * dictionary, clearing the native map first and then putting the entries with the stored update
 * policy and cache.
 */
package com.fenletix.logbook.feature.trips.realm;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.RealmMapInternalKt;
import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.RealmInterop;
import io.realm.kotlin.internal.interop.RealmMapT;
import io.realm.kotlin.types.RealmAny;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LogEntry$special$$inlined$setValue$io_realm_kotlin_library$96 implements Function1 {
    final RealmObjectReference $obj;
    final long $key;
    final Object $value;
    final UpdatePolicy $updatePolicy;
    final Map $cache;

    @Override
    public Object invoke(Object value) {
        // Untyped entry: casts to RealmAny, so any other type throws ClassCastException; always
        // returns Unit.
        invoke((RealmAny) value);
        return Unit.INSTANCE;
    }

    // Replaces the stored dictionary with the entries of the given RealmAny dictionary
    public final void invoke(RealmAny realmValue) {
        // Only the argument is null-checked; the entries come from the captured $value, cast to
        // RealmAny.
        Intrinsics.checkNotNullParameter(realmValue, "realmValue");
        NativePointer<RealmMapT> pointer = RealmInterop.INSTANCE.realm_set_dictionary_zFBQ1b0($obj.getObjectPointer(),
                $key);
        // Emptying the map before putAll leaves only the new keys, so a key missing from the
        // source disappears.
        RealmInterop.INSTANCE.realm_dictionary_clear(pointer);
        RealmMapInternalKt.realmAnyMapOperator($obj.getMediator(), $obj.getOwner(), pointer, false, false)
                .putAll((Map) ((RealmAny) $value).asDictionary(), $updatePolicy, $cache);
    }

    public LogEntry$special$$inlined$setValue$io_realm_kotlin_library$96(RealmObjectReference obj, long key,
            Object value, UpdatePolicy updatePolicy, Map cache) {
        $obj = obj;
        $key = key;
        $value = value;
        $updatePolicy = updatePolicy;
        $cache = cache;
    }
}
