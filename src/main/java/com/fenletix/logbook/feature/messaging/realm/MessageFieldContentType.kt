/*
 * Exposes Message.contentType as a mutable property reference: get reads it from a receiver cast
 * to Message, and set writes a value that must be a non-null String.
 */
package com.fenletix.logbook.feature.messaging.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldContentType : MutablePropertyReference1Impl(Message::class.java, "contentType", "getContentType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).contentType
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).contentType = value as String
    }
}
