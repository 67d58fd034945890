/*
 * Exposes the primary key of ApiKey as a property reference that names the same id property and
 * getter descriptor as ApiKeyIdField, so reads and writes through either one reach the same value.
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
internal object ApiKeyPrimaryKeyField : MutablePropertyReference1Impl(
    ApiKey::class.java,
    "id",
    "getId()Lio/realm/kotlin/types/RealmUUID;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ApiKey).id

    /**
     * Null or a value that is not a RealmUUID throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ApiKey).id = value as RealmUUID
    }
}
