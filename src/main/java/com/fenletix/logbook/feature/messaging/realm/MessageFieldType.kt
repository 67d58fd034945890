/*
 * Exposes Message._type as a mutable property reference; the getter descriptor carries the
 * module-mangled JVM name, and set requires a non-null String value.
 */
package com.fenletix.logbook.feature.messaging.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldType : MutablePropertyReference1Impl(Message::class.java, "_type", "get_type\$messaging_release()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message)._type
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message)._type = value as String
    }
}
