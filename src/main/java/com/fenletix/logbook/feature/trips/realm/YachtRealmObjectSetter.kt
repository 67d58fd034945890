/*
 * Writes the object held by a RealmAny into one object property of a managed object. A managed
 * value is linked as it is, but only if it shares the target's owner. An unmanaged value is first
 * copied into the realm using the update policy and the shared cache. The resulting reference is
 * packed into a native transport value and set by property key. A null value gives a null
 * reference.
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

/** Stores the object held by a [RealmAny] into the given property, importing unmanaged objects first. */
internal class YachtRealmObjectSetter(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    public override fun invoke(realmValue: RealmAny) {
        val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The check runs before the owner and mediator are read, so the target object must still
        // be valid.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        val managed: BaseRealmObject? = value?.let {
            val reference = it.realmObjectReference
            if (reference != null) {
                // Any object owned by a different realm reference is rejected instead of being
                // linked across versions.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            } else {
                // The cache maps unmanaged objects to their copies, so repeated or cyclic
                // references are copied only once.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
            }
        }
        val transportObject = managed?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(transportObject))
        // The allocator's native memory is released only after the setter has used the transport.
        allocator.free()
    }
}
