/*
 * Sets an object-valued property, chosen by its key, on a managed TripPreparation. A managed value
 * must share the target's realm reference, and an unmanaged one is copied into the realm first.
 * The resulting reference is written through a native allocator that exists only for the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Stores the object held by a RealmAny, copying unmanaged objects into the realm first
class TripPreparationRealmObjectSetter(
    private val obj: RealmObjectReference<TripPreparation>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // Validity is checked before the mediator and owner are read, because both feed the
        // ownership test and the copy below.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val reference = realmObject.realmObjectReference
            if (reference != null) {
                // A managed object whose owner differs from the target's, which the message calls
                // outdated, is rejected instead of linked.
                if (reference.owner != owner) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                    )
                }
            } else {
                // An unmanaged object is copied into the target's live realm with the given update
                // policy, and the managed copy is what gets linked; the caller's cache map is
                // passed through to the copy.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            allocator.realmObjectTransport(realmObject?.realmObjectReference),
        )
        // Freed only after the write, because the transport built by this allocator must stay
        // alive during the call.
        allocator.free()
    }
}
