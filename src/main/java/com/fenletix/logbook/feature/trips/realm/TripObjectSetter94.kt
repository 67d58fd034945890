/*
 * Stores the Realm object held by a RealmAny, or no object, into one object property of a managed
 * Trip. The object is first taken out of the RealmAny, and the Trip is checked for validity. An
 * unmanaged object is then copied into the Trip's realm, while a managed one must share the Trip's
 * owner. The resulting reference goes through a temporary allocator to setValueTransportByKey.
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

public class `Trip$special$$inlined$setValue$io_realm_kotlin_library$94`(
  private val `obj`: RealmObjectReference<Trip>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny) {
    // When this yields null, the import checks are skipped and a null reference is passed on to
    // the write.
    var realmObject: BaseRealmObject? = realmValue.`asRealmObject`(BaseRealmObject::class)
    // The Trip is validated before its mediator and owner are read for the checks and the copy.
    `obj`.checkValid()
    val mediator = `obj`.`mediator`
    val owner = `obj`.`owner`
    // Unmanaged objects are imported; managed ones must belong to the same realm version
    if (realmObject != null) {
      val objectReference = realmObject.realmObjectReference
      if (objectReference != null) {
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // The returned managed copy replaces realmObject, so the stored reference points into this
        // realm rather than at the unmanaged input.
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
      }
    }
    val memTrackingAllocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(
        `obj`,
        PropertyKey(key),
        memTrackingAllocator.`realmObjectTransport`(realmObject?.realmObjectReference)
    )
    // Frees the allocator's memory after the write has used the transport built from it.
    memTrackingAllocator.free()
  }
}
