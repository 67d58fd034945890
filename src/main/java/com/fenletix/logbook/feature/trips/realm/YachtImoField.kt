/*
 * Reads and writes Yacht.imo through a property reference; set casts to a non-null String, so null
 * throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object YachtImoField : MutablePropertyReference1Impl(
	Yacht::class.java,
	"imo",
	"getImo()Ljava/lang/String;",
	0,
) {
	override fun get(receiver: Any?): Any? = ((receiver as Yacht).imo)

	override fun set(receiver: Any?, value: Any?) {
		(receiver as Yacht).imo = value as String
	}
}
