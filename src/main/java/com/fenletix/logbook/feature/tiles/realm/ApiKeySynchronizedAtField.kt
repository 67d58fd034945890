/*
 * Exposes ApiKey.synchronizedAt as a mutable property reference over an untyped receiver cast to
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
internal object ApiKeySynchronizedAtField : MutablePropertyReference1Impl(
    ApiKey::class.java,
    "synchronizedAt",
    "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ApiKey).synchronizedAt

    /**
     * The cast is to a non-null RealmInstant, so setting null throws rather than clearing the
     * value, unlike the deletedAt field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ApiKey).synchronizedAt = value as RealmInstant
    }
}
