/*
 * Writes a RealmAny dictionary into one dictionary property of a managed Realm object, and is
 * called as a function. The native dictionary for the property key is fetched and emptied. Then
 * putAll copies each entry of the stored value, using the given update policy and object cache.
 * The Suppress annotation grants access to Realm internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class AnchorPointMapSetter24(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny): Unit {
    // Replaces the whole dictionary content with the entries of the stored value
    val nativePointer = RealmInterop.realm_set_dictionary(this.obj.objectPointer, PropertyKey(this.key))
    // Without this clear, keys that are absent from the new value would survive the write.
    RealmInterop.realm_dictionary_clear(nativePointer)
    realmAnyMapOperator(this.obj.mediator, this.obj.owner, nativePointer, false, false).putAll(
      (this.value as RealmAny).asDictionary(),
      this.updatePolicy,
      this.cache,
    )
  }
}
