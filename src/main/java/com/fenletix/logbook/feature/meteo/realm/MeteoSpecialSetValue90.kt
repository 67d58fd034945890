/*
 * Points an object-link property of a Realm object at the object held in a RealmAny, and first
 * imports that object if it is not yet stored. invoke works out the target reference, wraps it in
 * a native transport made by a tracking allocator, and writes it by property key. The allocator is
 * freed after the write. The suppression allows these internal Realm calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MeteoSpecialSetValue90(
        private val obj: RealmObjectReference<BaseRealmObject>,
        private val key: Long,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        val translatedRealmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)

        // obj is validated before its mediator and owner are read, because both the import step
        // and the version check below depend on them.
        obj.checkValid()
        val objMemberProperty: Mediator = obj.mediator
        val objMemberProperty_: RealmReference = obj.owner
        val value_realmObjectReference: RealmObjectReference<BaseRealmObject>? =
                if (translatedRealmObject != null) {
                    val nativeRealmObject: RealmObjectReference<BaseRealmObject>? =
                            translatedRealmObject.realmObjectReference
                    // A managed object must share obj's realm reference, so require throws
                    // IllegalArgumentException for an object from another version. An unmanaged
                    // object is copied in under updatePolicy, and cache maps objects already
                    // copied to their stored counterparts so they are not copied twice.
                    if (nativeRealmObject != null) {
                        // Managed un-frozen case
                        require(nativeRealmObject.owner == objMemberProperty_) {
                            "Cannot import an outdated object. Use findLatest(object) to find an" +
                                    "\nup-to-date version of the object in the given context before importing" +
                                    "\nit."
                        }
                        nativeRealmObject
                    } else {
                        // Adopt and link un-managed case
                        copyToRealm(
                                        objMemberProperty,
                                        objMemberProperty_.asValidLiveRealmReference(),
                                        translatedRealmObject,
                                        updatePolicy,
                                        cache
                                ).realmObjectReference
                    }
                } else {
                    // When there is no object, a null transport is written, which leaves the link
                    // empty.
                    null
                }

        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key),
                allocator.realmObjectTransport(value_realmObjectReference))
        allocator.free()
    }
}
