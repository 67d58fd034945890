/*
 * Exposes ApiKey.updatedAt as a mutable property reference over an untyped receiver cast to
 * ApiKey.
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
internal object ApiKeyUpdatedAtField : MutablePropertyReference1Impl(
    ApiKey::class.java,
    "updatedAt",
    "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ApiKey).updatedAt

    /**
     * Only a non-null RealmInstant is accepted, so null or another type throws at the cast and the
     * property stays unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ApiKey).updatedAt = value as RealmInstant
    }
}
