/*
 * Writes an already converted RealmValue straight into one MapServer property chosen by its column
 * key. The caller supplies the value in transport form, so there is no validity check, no object
 * copying and no allocator here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

@Suppress(
  "UNCHECKED_CAST",
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
  "RedundantVisibilityModifier",
)
@PublishedApi
internal class MapServerSpecialSetValue33(
  private val obj: RealmObjectReference<MapServer>,
  private val key: Long,
) : (RealmValue) -> kotlin.Unit {
  public override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
