/*
 * Property reference over Anchor.token as a nullable String, so set accepts null while a value of
 * any other type fails the cast.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorTokenField : MutablePropertyReference1Impl(
    Anchor::class.java, "token", "getToken()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).token

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).token = value as String?
    }
}
