/*
 * Exposes ApiKey.name as a mutable property reference over an untyped receiver; set accepts only a
 * non-null String, so null or a non-String value fails at the cast.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Persisted field of a [ApiKey] object.
 */
@Suppress(
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER"
)
internal object ApiKeyNameField : MutablePropertyReference1Impl(
    ApiKey::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ApiKey).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ApiKey).name = value as String
    }
}
