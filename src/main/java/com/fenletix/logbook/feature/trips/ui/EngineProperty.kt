/*
 * Exposes one LogEntry's nullable engine as a bound mutable property reference, casting the stored
 * receiver to LogEntry on each get and set.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.LogEntry
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class EngineProperty(receiver: Any?) : MutablePropertyReference0Impl(
	receiver, LogEntry::class.java, "engine", "getEngine()Ljava/lang/Integer;", 0
) {



	override fun get(): Any? = (receiver as LogEntry).engine




	/**
	 * A value that is neither an Int nor null throws ClassCastException.
	 */
	override fun set(value: Any?) {(receiver as LogEntry).engine = value as Int?}

}
