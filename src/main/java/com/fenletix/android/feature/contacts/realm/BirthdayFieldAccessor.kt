/*
 * Property reference for Person.birthday; get and set cast the receiver to Person, so another
 * receiver throws.
 */
package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BirthdayFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "birthday",
    /* signature = */ "getBirthday()Lio/realm/kotlin/types/RealmInstant;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as Person).birthday
    }

    /**
     * Takes only a non-null RealmInstant; null or another type throws from the cast.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).birthday = value as RealmInstant
    }
}
