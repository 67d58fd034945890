package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for the Yacht primary key id.
 */
internal object YachtIdPrimaryKeyField : MutablePropertyReference1Impl(
	Yacht::class.java,
	"id",
	"getId()Lio/realm/kotlin/types/RealmUUID;",
	0,
) {
	override fun get(receiver: Any?): Any? = ((receiver as Yacht).id)

	/**
	 * The cast is nullable, like the property, so a null value clears the key.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as Yacht).id = value as RealmUUID?
	}
}
