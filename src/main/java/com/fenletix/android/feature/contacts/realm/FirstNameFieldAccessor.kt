/*
 * Property reference for Person.firstName; get and set cast the receiver to Person.
 */
package com.fenletix.android.feature.contacts.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FirstNameFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "firstName",
    /* signature = */ "getFirstName()Ljava/lang/String;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person).firstName
    }

    /**
     * Though get is typed Any?, set takes only a non-null String, so null throws from the cast.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).firstName = value as String
    }
}
