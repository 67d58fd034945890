/*
 * Exposes ApiKey.originId as a mutable property reference; get returns the stored RealmUUID, and
 * set requires a non-null RealmUUID, throwing at the cast for null or any other type.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Persisted field of a [ApiKey] object.
 */
@Suppress(
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER"
)
internal object ApiKeyOriginIdField : MutablePropertyReference1Impl(
    ApiKey::class.java,
    "originId",
    "getOriginId()Lio/realm/kotlin/types/RealmUUID;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ApiKey).originId

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ApiKey).originId = value as RealmUUID
    }
}
