/*
 * Links a property of a managed Realm object, found by key, to the object held in a RealmAny. It
 * checks that the target is valid and requires a managed object to share the target's owner. An
 * unmanaged object is first copied into the realm under the given update policy and cache. The
 * resulting reference is then written through a native transport, and the transport's tracked
 * memory is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RealmObjectSetter34(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var nonNullValue: BaseRealmObject? = (realmValue.asRealmObject(BaseRealmObject::class))
        // Stops here if obj is no longer valid, before anything is copied.
        obj.checkValid()
        // Copy unmanaged objects into the modifiable realm
        val mediator = obj.mediator
        val owner = obj.owner
        if (nonNullValue != null) {
            val objRef = nonNullValue.realmObjectReference
            if (objRef != null) {
                // A managed object from another owner is rejected, and require throws
                // IllegalArgumentException with this message.
                require(objRef.owner == owner) {
                    "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                }
            } else {
                // The managed copy replaces nonNullValue, so its reference is the one that gets
                // linked.
                nonNullValue = copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    nonNullValue,
                    updatePolicy,
                    cache
                )
            }
        }
        val memAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            memAllocator.realmObjectTransport((nonNullValue?.realmObjectReference as RealmObjectInterop?))
        )
        // Releases the memory tracked for the transport once the write has used it.
        memAllocator.free()
    }
}
