/*
 * Property reference for Person.email, a nullable String; get and set cast the receiver to Person.
 */
package com.fenletix.android.feature.contacts.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EmailFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "email",
    /* signature = */ "getEmail()Ljava/lang/String;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person).email
    }

    /**
     * Null is accepted and clears the email; other types throw.
     */
    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).email = value as String?
    }
}
