/*
 * Writes an object held in a RealmAny into the property named by key on a managed LogEntry. invoke
 * first resolves the object. A managed one must belong to the same realm reference as obj, and an
 * unmanaged one is copied in with copyToRealm using the stored updatePolicy and cache. The
 * resulting reference is then sent to the native layer as a transport value. The file-level
 * Suppress lets this code reach Realm's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * obj is the parent whose property is written, and key is the raw property key, wrapped in
 * PropertyKey on each call. cache is handed to copyToRealm, so the same map follows one import.
 */
internal class LogEntrySetValue10(obj: RealmObjectReference<LogEntry>, key: Long, updatePolicy: UpdatePolicy, cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>?>) : Function1<RealmAny, Unit> {
    private val obj: RealmObjectReference<LogEntry>

    private val key: Long

    private val updatePolicy: UpdatePolicy

    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>?>

    override fun invoke(realmValue: RealmAny) {
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // checkValid runs before mediator and owner are read, so an invalid parent fails here,
        // before any object has been copied.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // A null realmObject skips both branches, so objectReference stays null and that null goes
        // to realmObjectTransport.
        if (realmObject != null) {
            val reference = realmObject.realmObjectReference
            if (reference != null) {
                // Managed objects of another realm reference are rejected as outdated
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An object without a reference is unmanaged, so it is copied into the live realm.
                // realmObject is replaced by the managed copy, whose reference is used below.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val objectReference = realmObject?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        // free releases what the allocator tracked for the transport, so it must come after the
        // set call.
        allocator.free()
    }

    init {
        this.obj = obj
        this.key = key
        this.updatePolicy = updatePolicy
        this.cache = cache
    }
}
