/*
 * Property reference for Person.updatedAt; get returns the non-null RealmInstant after casting the
 * receiver to Person.
 */
package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UpdatedAtFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "updatedAt",
    /* signature = */ "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as Person).updatedAt
    }

    /**
     * Only a non-null RealmInstant is accepted; anything else throws from the cast.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).updatedAt = value as RealmInstant
    }
}
