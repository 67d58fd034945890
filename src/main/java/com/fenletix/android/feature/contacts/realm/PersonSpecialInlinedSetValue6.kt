/*
 * Sets a Person object-link property from a RealmAny holding a Realm object. The object is first
 * resolved to a managed one, either used as it is or copied into the realm. It is then handed to
 * the native setter through a temporary transport, which is freed after the setter returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class PersonSpecialInlinedSetValue6(private val obj: RealmObjectReference<Person>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmValue: RealmAny) {
        // Reading the object as BaseRealmObject lets any model class through to the checks below.
        val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validates the target object before its mediator and owner are read and used below.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Unmanaged objects are copied into the realm, managed ones must belong to the same realm version
        val managedValue = value?.let {
            val realmObjectReference = it.realmObjectReference
            if (realmObjectReference != null) {
                // Comparing owners rejects an object tied to another realm reference, such as one
                // read in an earlier transaction.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            } else {
                // Unmanaged objects are inserted under updatePolicy; cache maps unmanaged objects
                // to their managed copies during this write.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
            }
        }
        // The allocator owns the native transport memory; when the RealmAny holds no object,
        // managedValue is null and a null link is passed to the setter.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            allocator.realmObjectTransport(managedValue?.realmObjectReference as RealmObjectInterop?),
        )
        // Freed only after the setter returns, since the transport lives in memory this allocator
        // owns.
        allocator.free()
    }
}
