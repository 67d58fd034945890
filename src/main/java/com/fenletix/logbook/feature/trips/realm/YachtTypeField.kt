/*
 * Property reference for the internal Yacht._type, which is why the getter name has a module
 * suffix; set rejects null through its non-null String cast.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object YachtTypeField : MutablePropertyReference1Impl(
	Yacht::class.java,
	"_type",
	"get_type${'$'}trips_release()Ljava/lang/String;",
	0,
) {
	override fun get(receiver: Any?): Any? = ((receiver as Yacht)._type)

	override fun set(receiver: Any?, value: Any?) {
		(receiver as Yacht)._type = value as String
	}
}
