/*
 * Reads and writes Yacht.regno through a property reference; a non-Yacht receiver or a null value
 * fails its cast.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object YachtRegnoField : MutablePropertyReference1Impl(
	Yacht::class.java,
	"regno",
	"getRegno()Ljava/lang/String;",
	0,
) {
	override fun get(receiver: Any?): Any? = ((receiver as Yacht).regno)

	override fun set(receiver: Any?, value: Any?) {
		(receiver as Yacht).regno = value as String
	}
}
