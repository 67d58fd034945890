package com.fenletix.android.feature.contacts.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for Person.contactId, a nullable String. Setting null clears it; another
 * type throws from the cast.
 */
internal object ContactIdFieldAccessor : MutablePropertyReference1Impl(
    /* owner = */ Person::class.java,
    /* name = */ "contactId",
    /* signature = */ "getContactId()Ljava/lang/String;",
    /* version = */ 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Person).contactId
    }

    override fun set(receiver: Any?,
                     value: Any?) {
        (receiver as Person).contactId = value as String?
    }
}
