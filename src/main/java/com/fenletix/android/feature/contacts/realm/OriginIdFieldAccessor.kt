/*
 * Property reference for Person.originId, a RealmUUID; get and set cast the receiver to Person.
 */
package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OriginIdFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "originId",
    /* signature = */ "getOriginId()Lio/realm/kotlin/types/RealmUUID;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person).originId
    }

    /**
     * Get is typed Any?, yet set casts to a non-null RealmUUID, so null throws.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).originId = value as RealmUUID
    }
}
