/*
 * Reads and writes Yacht.owner through a property reference; a non-Yacht receiver or a null value
 * fails its cast.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object YachtOwnerField : MutablePropertyReference1Impl(
	Yacht::class.java,
	"owner",
	"getOwner()Ljava/lang/String;",
	0,
) {
	override fun get(receiver: Any?): Any? = ((receiver as Yacht).owner)

	override fun set(receiver: Any?, value: Any?) {
		(receiver as Yacht).owner = value as String
	}
}
