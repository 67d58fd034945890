/*
 * Reads and writes Yacht.brand through a property reference; a non-Yacht receiver or a null value
 * fails its cast.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object YachtBrandField : MutablePropertyReference1Impl(
	Yacht::class.java,
	"brand",
	"getBrand()Ljava/lang/String;",
	0,
) {
	override fun get(receiver: Any?): Any? = ((receiver as Yacht).brand)

	override fun set(receiver: Any?, value: Any?) {
		(receiver as Yacht).brand = value as String
	}
}
