/*
 * Reads and writes Yacht.port through a property reference; set casts to a non-null String, so
 * null throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object YachtPortField : MutablePropertyReference1Impl(
	Yacht::class.java,
	"port",
	"getPort()Ljava/lang/String;",
	0,
) {
	override fun get(receiver: Any?): Any? = ((receiver as Yacht).port)

	override fun set(receiver: Any?, value: Any?) {
		(receiver as Yacht).port = value as String
	}
}
