/*
 * Links one property of a managed object to the object held in a RealmAny. invoke extracts that
 * object, checks the target, and rejects a managed object owned elsewhere. An unmanaged object is
 * first imported with updatePolicy and cache. The resulting reference becomes a native transport
 * that is written by key and then released.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("unused")
public class `Yacht$special$$inlined$setValue$io_realm_kotlin_library$94`(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    public override fun invoke(realmValue: RealmAny) {
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // This validity check runs before copyToRealm, so no import takes place for an invalid
        // target.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // Objects managed by another owner cannot be linked directly and must first be
                // fetched again with findLatest.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // This stays null if the RealmAny carried no object, and the null is then written through
        // realmObjectTransport.
        val managedReference = realmObject?.realmObjectReference
        // The memory for the transport comes from this allocator and is freed only after
        // setValueTransportByKey returns.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(managedReference))
        allocator.free()
    }
}
