/*
 * Writes a RealmAny that holds an object into a link property of a Realm object. A managed input
 * must belong to obj's owner and is used directly, an unmanaged input is first copied into the
 * live realm, and a null input clears the link. The chosen reference is then passed through a
 * native allocator and written by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class TripObjectSetter74(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: kotlin.collections.Map<Any?, Any?>) : (RealmAny) -> Unit  {
    override fun invoke(realmValue: RealmAny): Unit {
                val inputObject = realmValue.asRealmObject(BaseRealmObject::class)
                // The target object is validated before its mediator and owning realm are used
                // below.
                obj.checkValid()
                val mediator = obj.mediator
                val realm = obj.owner
                // Managed and unmanaged inputs are told apart by whether realmObjectReference is
                // present.
                val outputObject = if (inputObject != null) {
                    val objRef = inputObject.realmObjectReference
                    if (objRef != null) {
                        // An object owned by another realm reference cannot be linked here, so it
                        // is refused with an exception.
                        if (objRef.owner != realm) {
                            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        }
                        inputObject
                    } else {
                        // Unmanaged objects are copied using a valid live realm reference, with
                        // the cache cast to the mutable map copyToRealm expects.
                        @Suppress("UNCHECKED_CAST")
                        (copyToRealm(mediator, realm.asValidLiveRealmReference(), inputObject, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>))
                    }
                } else {
                    null
                }
                // With no output object the transport is null, and the link is written as empty.
                val transport = outputObject?.let { it.realmObjectReference }
                // The allocator is freed only after the value has been written
                val allocator = JvmMemTrackingAllocator()
                // The value is written by numeric property key through the internal setter.
                RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(transport))
                allocator.free()
            }
}
