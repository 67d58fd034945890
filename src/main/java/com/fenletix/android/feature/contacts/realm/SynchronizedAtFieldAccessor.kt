/*
 * Property reference for Person.synchronizedAt, a RealmInstant, read and written by casting the
 * receiver to Person.
 */
package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SynchronizedAtFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "synchronizedAt",
    /* signature = */ "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person).synchronizedAt
    }

    /**
     * Get is typed Any?, but set casts to a non-null RealmInstant, so null or another type throws.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).synchronizedAt = value as RealmInstant
    }
}
