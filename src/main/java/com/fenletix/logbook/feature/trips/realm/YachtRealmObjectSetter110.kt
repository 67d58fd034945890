/*
 * Sets one object-typed property of a Yacht from a RealmAny, clearing the link when it holds null.
 * An unmanaged object gets copied into the target's realm, a managed one must have the same owner,
 * and the reference is written as a native transport. The suppression makes Realm internals
 * reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.asRealmObject
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Internal setter allowing assignment to a RealmObject schema property. Objects
 * will be copied to the realm, if it isn't already a managed instance; managed
 * instances owned by another realm reference are rejected.
 */
internal class YachtRealmObjectSetter110(
    val obj: RealmObjectReference<Yacht>,
    val key: PropertyKey,
    val updatePolicy: UpdatePolicy,
    val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // The owner check refuses managed objects that belong to a different realm
                // reference than the target.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy lands in the target's live realm under updatePolicy. Reassigning value
                // makes the managed copy's reference available below.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // The transport is built from the reference, or from null to unlink. The allocator is
        // released once setValueTransportByKey has run.
        val allocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            allocator.realmObjectTransport(value?.realmObjectReference)
        )
        allocator.free()
    }
}
