/*
 * Assigns a Realm object held in a RealmAny to the MaintenanceLog property named by key. invoke
 * checks the target, imports an unmanaged value into the target's realm with the given update
 * policy and cache, refuses a managed value owned elsewhere, then writes the link through a native
 * transport that is freed after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.ext.asRealmObject
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject

class MaintenanceLogSetValue10 (private val obj: io.realm.kotlin.internal.RealmObjectReference<com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog>, private val key: kotlin.Long, private val updatePolicy: io.realm.kotlin.UpdatePolicy, private val cache: kotlin.collections.MutableMap<kotlin.Any, kotlin.Any>) : kotlin.jvm.functions.Function1<io.realm.kotlin.types.RealmAny, kotlin.Unit> {
    override fun invoke(realmValue: io.realm.kotlin.types.RealmAny): kotlin.Unit {
        var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
        // Checked before any copy, so an invalid target fails before anything is imported.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same version
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // Owners are compared by equality; a managed value from an older version has
                // another owner and is refused.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The managed copy replaces value, so the link written below points into this
                // realm.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val objectReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objectReference))
        // Freed only after setValueTransportByKey returns, since the transport was created by this
        // allocator.
        allocator.free()
    
    }
}
