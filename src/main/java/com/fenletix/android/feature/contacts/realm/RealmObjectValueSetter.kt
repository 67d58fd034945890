/*
 * Stores the object held in a RealmAny as a link in a Person property, using Realm internal API.
 * invoke turns the object into a managed one. A null passes through, a managed object of another
 * owner is rejected, and an unmanaged one is copied in with the update policy and cache. It then
 * writes the native reference through a transport that is allocated and freed within the same
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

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

class RealmObjectValueSetter(private val obj: RealmObjectReference<Person>,
                             private val key: Long,
                             private val updatePolicy: UpdatePolicy,
                             private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val referenceToUnmanagedObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Example: if asRealmObject yields null, this stays null, and a null transport is written
        // to the property.
        val referenceToManagedObject: BaseRealmObject? = if (referenceToUnmanagedObject == null) {
            null
        } else {
            // Already managed objects must belong to the same realm version, unmanaged ones are copied in
            val internalObject: RealmObjectReference<out BaseRealmObject>? = referenceToUnmanagedObject.realmObjectReference
            // The let block yields the object or throws, so the elvis copy runs only when
            // realmObjectReference is null.
            internalObject?.let {
                if (it.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it.")
                } else {
                    referenceToUnmanagedObject
                }
            } ?: copyToRealm(mediator, owner.asValidLiveRealmReference(), referenceToUnmanagedObject, updatePolicy, cache)
        }
        // Native reference of the managed object that gets stored in the property
        val referenceToManagedNative = referenceToManagedObject?.realmObjectReference
        // The transport's memory belongs to this allocator, so free runs only after
        // setValueTransportByKey has consumed it.
        val memoryManager: MemTrackingAllocator = JvmMemTrackingAllocator()
        val referenceToTransport = memoryManager.realmObjectTransport(referenceToManagedNative)
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), referenceToTransport)
        memoryManager.free()
    }
}
