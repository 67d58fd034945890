/*
 * Property reference for Person._gender, a String, reached by casting the receiver to Person.
 */
package com.fenletix.android.feature.contacts.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GenderFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "_gender",
    /* signature = */ "get_gender()Ljava/lang/String;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person)._gender
    }

    /**
     * Only a non-null String is accepted; null throws from the cast.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person)._gender = value as String
    }
}
