// Calls into Realm's internal API, as the Realm compiler plugin does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper.setValueTransportByKey
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Writes a link to another Realm object into the property of obj chosen by the column key, taking
 * the target from the RealmAny argument; updatePolicy and cache are used only when an unmanaged
 * target has to be copied in first.
 */
public class LogEntryObjectSetter150(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny) {
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // obj is checked before its mediator and owner are read, since both the import below and the
    // final write depend on them.
    obj.checkValid()
    val mediator = obj.mediator
    val owner = obj.owner
    if (value != null) {
      val reference = value.realmObjectReference
      // A non-null reference means the target is already managed, so it is linked as it is, with
      // no copy.
      if (reference != null) {
        // A managed target is accepted only if it belongs to the same owner as obj; one from any
        // other owner is rejected with IllegalArgumentException rather than being linked.
        if (reference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before being linked
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    // The allocator holds the native transport value for the write, so it has to stay alive until
    // setValueTransportByKey returns.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    // A null target gives realmObjectTransport a null reference, so the property is written from a
    // null link.
    setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
    allocator.free()
  }
}
