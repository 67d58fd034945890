/*
 * Exposes Message.message as a mutable property reference; reads return the String as Any, and
 * writes throw unless the value is a non-null String.
 */
package com.fenletix.logbook.feature.messaging.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldMessage : MutablePropertyReference1Impl(Message::class.java, "message", "getMessage()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).message
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).message = value as String
    }
}
