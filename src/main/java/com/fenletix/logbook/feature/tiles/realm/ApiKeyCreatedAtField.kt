/*
 * Exposes ApiKey.createdAt as a mutable property reference whose get and set take an untyped
 * receiver, casting it to ApiKey and the written value to a non-null RealmInstant.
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
internal object ApiKeyCreatedAtField : MutablePropertyReference1Impl(
    ApiKey::class.java,
    "createdAt",
    "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ApiKey).createdAt

    /**
     * Passing null throws at the cast instead of clearing the timestamp, and so does a receiver
     * that is not an ApiKey.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ApiKey).createdAt = value as RealmInstant
    }
}
