/*
 * Property reference for Person.deletedAt, a nullable RealmInstant, with get and set casting the
 * receiver to Person.
 */
package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DeletedAtFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "deletedAt",
    /* signature = */ "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person).deletedAt
    }

    /**
     * Setting null clears deletedAt; a value of another type throws from the cast.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).deletedAt = value as RealmInstant?
    }
}
