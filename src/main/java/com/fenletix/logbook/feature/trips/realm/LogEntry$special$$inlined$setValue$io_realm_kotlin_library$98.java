/*
 * Writes the object inside a RealmAny into the link property $key of the managed object $obj. It
 * checks the target and turns the value into a managed reference. An unmanaged object is imported
 * with the stored policy and cache, and a managed one whose owner differs is refused. The
 * reference is handed to setValueTransportByKey through a temporary allocator released after the
 * call.
 */
package com.fenletix.logbook.feature.trips.realm;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.Mediator;
import io.realm.kotlin.internal.RealmObjectHelper;
import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.RealmObjectUtilKt;
import io.realm.kotlin.internal.RealmReference;
import io.realm.kotlin.internal.RealmUtilsKt;
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator;
import io.realm.kotlin.internal.interop.MemTrackingAllocator;
import io.realm.kotlin.internal.interop.RealmObjectInterop;
import io.realm.kotlin.types.BaseRealmObject;
import io.realm.kotlin.types.RealmAny;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * All state is fixed by the constructor, so repeated invoke calls write to the same target and
 * key.
 */
public final class LogEntry$special$$inlined$setValue$io_realm_kotlin_library$98 implements Function1 {
    final RealmObjectReference $obj;
    final long $key;
    final UpdatePolicy $updatePolicy;
    final Map $cache;

    @Override
    public Object invoke(Object value) {
        // Bridges the untyped Function1 call; a non-RealmAny argument throws ClassCastException.
        invoke((RealmAny) value);
        return Unit.INSTANCE;
    }

    public final void invoke(RealmAny realmValue) {
        Intrinsics.checkNotNullParameter(realmValue, "realmValue");
        RealmObjectHelper helper = RealmObjectHelper.INSTANCE;
        RealmObjectReference reference = $obj;
        long key = $key;
        BaseRealmObject object = realmValue.asRealmObject(Reflection.getOrCreateKotlinClass(BaseRealmObject.class));
        UpdatePolicy policy = $updatePolicy;
        Map cache = $cache;
        // Must precede the owner lookup and any copy, so a stale target throws before the realm is
        // changed.
        reference.checkValid$io_realm_kotlin_library();
        Mediator mediator = reference.getMediator();
        RealmReference owner = reference.getOwner();
        RealmObjectReference noReference = null;
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same version
        if (object != null) {
            RealmObjectReference realmObjectReference = RealmObjectUtilKt.getRealmObjectReference(object);
            if (realmObjectReference != null) {
                if (!Intrinsics.areEqual(realmObjectReference.getOwner(), owner)) {
                    throw new IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.");
                }
            } else {
                // asValidLiveRealmReference demands a live realm reference for the import, and the
                // returned managed copy replaces the local value.
                object = RealmUtilsKt.copyToRealm(mediator, owner.asValidLiveRealmReference(), object, policy, cache);
            }
        } else {
            object = null;
        }
        // Null when there is no object, in which case a null reference goes into the transport.
        RealmObjectReference valueReference = object != null ? RealmObjectUtilKt.getRealmObjectReference(object)
                : noReference;
        MemTrackingAllocator allocator = (MemTrackingAllocator) new JvmMemTrackingAllocator();
        RealmObjectHelper.INSTANCE.setValueTransportByKey_WQPMd18$io_realm_kotlin_library(reference, key,
                allocator.realmObjectTransport_ajuLxiE((RealmObjectInterop) valueReference));
        Unit unit = Unit.INSTANCE;
        // Freed after the write because the transport built from it must stay alive until
        // setValueTransportByKey has returned.
        allocator.free();
    }

    public LogEntry$special$$inlined$setValue$io_realm_kotlin_library$98(RealmObjectReference obj, long key,
            UpdatePolicy updatePolicy, Map cache) {
        $obj = obj;
        $key = key;
        $updatePolicy = updatePolicy;
        $cache = cache;
    }
}
