/*
 * Supplies sentinel null objects for Trip and String, chosen by reified type and throwing for any
 * other type, plus a broadcast of the app's update action.
 */
package com.fenletix.logbook.support

import android.content.Context
import android.content.Intent
import com.fenletix.logbook.model.realm.Trip

const val NULL_STRING = "---NULL_STRING---"

val NULL_TRIP = Trip()

inline fun <reified C : Any> nullObject(): C = when (C::class) {
	Trip::class -> NULL_TRIP
	String::class -> NULL_STRING
	else -> throw RuntimeException("Undefined null object for ${C::class.simpleName}")
} as C

fun Context.broadcastUpdate() {
	sendBroadcast(Intent("com.fenletix.logbook.action.UPDATE"))
}
