/*
 * Passes an already encoded RealmValue unchanged to RealmObjectHelper, which writes it into the
 * MapServer property with the given key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class MapServerSpecialSetValue57(
  private val obj: RealmObjectReference<MapServer>,
  private val key: Long
) : (RealmValue) -> Unit {
  override fun invoke(realmValue: RealmValue) {
    // PropertyKey wraps the raw key for the native setter.
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
