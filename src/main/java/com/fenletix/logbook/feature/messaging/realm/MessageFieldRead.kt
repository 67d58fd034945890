/*
 * Exposes Message.read as a mutable property reference; get boxes the Boolean, and set needs a
 * non-null Boolean, throwing on null or any other type.
 */
package com.fenletix.logbook.feature.messaging.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldRead : MutablePropertyReference1Impl(Message::class.java, "read", "getRead()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).read
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).read = value as Boolean
    }
}
