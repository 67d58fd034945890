/*
 * Reads and writes Yacht.updatedAt through a property reference whose type is RealmInstant.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object YachtUpdatedAtField : MutablePropertyReference1Impl(
	Yacht::class.java,
	"updatedAt",
	"getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;",
	0,
) {
	override fun get(receiver: Any?): Any? = ((receiver as Yacht).updatedAt)

	/**
	 * Unlike deletedAt, the cast here is non-null, so a null timestamp throws instead of clearing
	 * the field.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as Yacht).updatedAt = value as RealmInstant
	}
}
