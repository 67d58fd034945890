/*
 * Stores one object link, taken from a RealmAny, into a property of a managed AnchorPoint. On
 * invoke it first resolves the object to a managed one in the target's Realm: an object already
 * managed there is reused, and an unmanaged one is copied in. It then writes that object's
 * reference by property key through a temporary native allocator that is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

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

/**
 * The key is wrapped in PropertyKey at the write, unlike AnchorPointRealmObjectSetter, which
 * passes the raw Long.
 */
internal class AnchorPointObjectSetter(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val nativeValue = with(obj) {
            val realmObject = realmValue.asRealmObject(BaseRealmObject::class)
            // The target AnchorPoint is checked before any object is copied into the Realm.
            checkValid()
            val removedLocal = realmObject?.let { it ->
                // Valid objects that are already associated with the target Realm
                val inputRealmReference = it.realmObjectReference
                if (inputRealmReference != null) {
                    // A managed object whose owner differs from the target's owner is rejected
                    // with IllegalArgumentException rather than being copied.
                    if (inputRealmReference.owner != this.owner) {
                        throw IllegalArgumentException(
                            "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                    "up-to-date version of the object in the given context before importing\n" +
                                    "it."
                        )
                    }
                    it
                } else {
                    // Unmanaged objects are copied into the owning Realm first
                    @Suppress("UNCHECKED_CAST")
                    copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
                }
            }
            removedLocal
        }
        // The allocator backs the native transport value built below. free() releases it, so
        // free() must come after setValueTransportByKey has used that value.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        with(allocator) {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                realmObjectTransport(nativeValue?.realmObjectReference)
            )
        }
        allocator.free()
    }
}
