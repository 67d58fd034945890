/*
 * Sets an object-link property from a RealmAny that holds a Realm object. The object is unwrapped
 * and checked against the target's realm, and copied in if it is unmanaged. It is then written as
 * a link through a native transport that is allocated for this call and freed afterwards. The
 * managed value stays null only when the unwrapped value is null, and a null reference is then
 * passed to the transport.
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

class YachtSetValue138(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Fails early if the target object is no longer valid, before any copy into the realm is
        // attempted.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Unmanaged objects are copied into the realm; managed ones must belong to the same realm version
        val managed = value?.let { realmObject ->
            val reference = realmObject.realmObjectReference
            if (reference != null) {
                // The owner comparison rejects a managed object read through a different realm
                // reference or version, instead of linking it.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                realmObject
            } else {
                // Only unmanaged objects reach this copy, and the live realm reference is required
                // for it. The shared cache is passed along so copies already made during the same
                // operation can be reused.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // The allocator owns the native memory behind the transport, so it is freed only after
        // setValueTransportByKey has consumed the transport.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            allocator.realmObjectTransport(managed?.realmObjectReference),
        )
        allocator.free()
    }
}
