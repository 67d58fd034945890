/*
 * Property reference for Person.lastName; get and set cast the receiver to Person.
 */
package com.fenletix.android.feature.contacts.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LastNameFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "lastName",
    /* signature = */ "getLastName()Ljava/lang/String;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person).lastName
    }

    /**
     * The new last name must be a non-null String; null throws at the cast.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).lastName = value as String
    }
}
