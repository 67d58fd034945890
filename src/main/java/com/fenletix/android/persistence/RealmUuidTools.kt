/*
 * Converts between strings, RealmUUID and java.util.UUID through their string form.
 */
package com.fenletix.android.persistence

import io.realm.kotlin.types.RealmUUID
import java.util.UUID

/**
 * Returns null instead of throwing for malformed text.
 */
fun String.toRealmUuidOrNull() = try {
    RealmUUID.from(this)
} catch (e: IllegalArgumentException) {
    null
}

val RealmUUID.leastSignificantBits: Long
    get() = toUUID().leastSignificantBits

val RealmUUID.mostSignificantBits: Long
    get() = toUUID().mostSignificantBits

fun RealmUUID.toUUID(): UUID = UUID.fromString(toString())

fun UUID.toRealmUUID() = RealmUUID.from(toString())
