/*
 * Stores a Realm object carried in a RealmAny into the object-link property with key $key of a
 * managed object. The call resolves the value to a managed reference. An unmanaged object is
 * copied into the realm first, and a managed one owned by a different realm reference is rejected.
 * The reference is then written through a native transport whose allocator is freed once the write
 * returns.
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

public final class LogEntry$special$$inlined$setValue$io_realm_kotlin_library$94 implements Function1 {
    final RealmObjectReference $obj;
    final long $key;
    final UpdatePolicy $updatePolicy;
    /**
     * Passed with $updatePolicy to copyToRealm and used only when the value still needs copying.
     */
    final Map $cache;

    @Override
    public Object invoke(Object value) {
        // Untyped entry point: the cast throws ClassCastException for anything but a RealmAny, and
        // the result is always Unit.
        invoke((RealmAny) value);
        return Unit.INSTANCE;
    }

    public final void invoke(RealmAny realmValue) {
        Intrinsics.checkNotNullParameter(realmValue, "realmValue");
        RealmObjectHelper helper = RealmObjectHelper.INSTANCE;
        RealmObjectReference reference = $obj;
        long key = $key;
        // The extracted object may be null; the branch below then leaves valueReference null and a
        // null reference goes into the transport.
        BaseRealmObject object = realmValue.asRealmObject(Reflection.getOrCreateKotlinClass(BaseRealmObject.class));
        UpdatePolicy policy = $updatePolicy;
        Map cache = $cache;
        // Validity is checked before the owner is read or anything is copied, so an invalid target
        // fails without touching the realm.
        reference.checkValid$io_realm_kotlin_library();
        Mediator mediator = reference.getMediator();
        RealmReference owner = reference.getOwner();
        RealmObjectReference noReference = null;
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same version
        if (object != null) {
            RealmObjectReference realmObjectReference = RealmObjectUtilKt.getRealmObjectReference(object);
            if (realmObjectReference != null) {
                // Owners are compared with equals, so a managed object is accepted only if it
                // shares this target's realm reference.
                if (!Intrinsics.areEqual(realmObjectReference.getOwner(), owner)) {
                    throw new IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.");
                }
            } else {
                object = RealmUtilsKt.copyToRealm(mediator, owner.asValidLiveRealmReference(), object, policy, cache);
            }
        } else {
            object = null;
        }
        RealmObjectReference valueReference = object != null ? RealmObjectUtilKt.getRealmObjectReference(object)
                : noReference;
        // Scratch native memory for the transport; it is freed only after setValueTransportByKey
        // returns, so the transport stays valid for the write.
        MemTrackingAllocator allocator = (MemTrackingAllocator) new JvmMemTrackingAllocator();
        RealmObjectHelper.INSTANCE.setValueTransportByKey_WQPMd18$io_realm_kotlin_library(reference, key,
                allocator.realmObjectTransport_ajuLxiE((RealmObjectInterop) valueReference));
        Unit unit = Unit.INSTANCE;
        allocator.free();
    }

    public LogEntry$special$$inlined$setValue$io_realm_kotlin_library$94(RealmObjectReference obj, long key,
            UpdatePolicy updatePolicy, Map cache) {
        $obj = obj;
        $key = key;
        $updatePolicy = updatePolicy;
        $cache = cache;
    }
}
