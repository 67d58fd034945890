/*
 * Sets an object-link property from a RealmAny holding a Realm object. It checks the target object
 * is still valid and resolves the incoming object to a managed one in the target's realm. It then
 * wraps that object's reference in a native transport value, writes it under key and frees the
 * allocation. If the RealmAny holds no object, managedObject is null and a null reference is
 * written, which clears the link.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class LogEntrySetValue30(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) :
    kotlin.Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // unmanaged objects are copied into the realm, managed ones must belong to the same version
        val managedObject = realmObject?.let {
            val reference = it.realmObjectReference
            if (reference != null) {
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            } else {
                // An object without a reference is unmanaged, so it is first copied into the live
                // realm using updatePolicy and the shared cache. The resulting managed copy is the
                // one that gets linked.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
            }
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        allocator.let { allocator ->
            RealmObjectHelper.setValueTransportByKey(
                obj, key,
                allocator.realmObjectTransport(managedObject?.realmObjectReference)
            )
            // The transport memory is released only after setValueTransportByKey has consumed it,
            // so freeing it earlier would pass a released value to the write.
            allocator.free()
        }
    }

}
