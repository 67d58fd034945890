/*
 * Property reference for Person.id, a RealmUUID; get and set cast the receiver to Person, so other
 * receivers throw.
 */
package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IdFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "id",
    /* signature = */ "getId()Lio/realm/kotlin/types/RealmUUID;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person).id
    }

    /**
     * Needs a non-null RealmUUID; null throws from the cast.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).id = value as RealmUUID
    }
}
