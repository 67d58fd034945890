/*
 * Writes an object held in a RealmAny into one property of a managed object, identified by a raw
 * property key. The invoke step reads the object out, checks that the target is still valid, and
 * rejects a managed value from another realm version. It copies an unmanaged value into the realm,
 * then stores the resulting managed reference through a native transport that is allocated and
 * freed within the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * obj is the target object and key the raw property key, wrapped in PropertyKey on each call;
 * updatePolicy and cache are only used when an unmanaged value is copied in.
 */
public class MapServerSetValueRealmAny(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
	public override fun invoke(realmValue: RealmAny) {
		var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
		obj.checkValid()
		val mediator: Mediator = obj.mediator
		val owner: RealmReference = obj.owner
		// Managed objects must belong to this realm version; unmanaged ones are copied in first
		if (value != null) {
			val reference = value.realmObjectReference
			if (reference != null) {
				if (reference.owner != owner) {
					throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
				}
			} else {
				value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
			}
		}
		val memScope: MemTrackingAllocator = JvmMemTrackingAllocator()
		RealmObjectHelper.setValueTransportByKey(
		    obj, PropertyKey(key),
		    memScope.realmObjectTransport(value?.realmObjectReference)
		)
		memScope.free()
	}
}
