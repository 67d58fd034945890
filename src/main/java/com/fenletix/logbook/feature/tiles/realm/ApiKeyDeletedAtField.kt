/*
 * Exposes ApiKey.deletedAt as a mutable property reference that reads and writes the property
 * through an untyped receiver cast to ApiKey.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Persisted field of a [ApiKey] object.
 */
@Suppress(
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER"
)
internal object ApiKeyDeletedAtField : MutablePropertyReference1Impl(
    ApiKey::class.java,
    "deletedAt",
    "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ApiKey).deletedAt

    /**
     * Unlike the other timestamp fields, the cast is to RealmInstant?, so set(apiKey, null) stores
     * null instead of throwing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ApiKey).deletedAt = value as RealmInstant?
    }
}
