// Realm internals are only reachable with the visibility checks suppressed
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Writes a link to another object into one property of a managed object, copying unmanaged objects
 * into the realm first so the link always refers to a managed object.
 */
internal class ObjectFieldSetter30(
    private val reference: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // A null here skips the owner check and the copy, and ends up as a transport of a null
        // reference, which empties the link.
        var obj: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Called before mediator and owner are read, so an invalid target object stops the write
        // before any copy is made.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        if (obj != null) {
            val objectReference = obj.realmObjectReference
            if (objectReference != null) {
                // An object managed under a different owner cannot be linked and raises
                // IllegalArgumentException.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                obj = copyToRealm(mediator, owner.asValidLiveRealmReference(), obj, updatePolicy, cache)
            }
        }
        // The transport below is allocated in this allocator's memory, so the write has to finish
        // before the memory is released.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            reference,
            key,
            allocator.realmObjectTransport(obj?.realmObjectReference)
        )
        // Freeing comes last because the transport used by setValueTransportByKey was allocated
        // here.
        allocator.free()
    }
}
