/*
 * Extensions that read a Message's stored type name as a MessageType and turn its content into
 * display text, choosing location, POI or plain text by content type.
 */
@file:JvmName("MessageExtensionKt")

package com.fenletix.logbook.feature.messaging.realm

import android.content.Context

import com.fenletix.android.sensors.data.formatLatitude
import com.fenletix.android.sensors.data.formatLongitude
import com.fenletix.logbook.feature.messaging.MessageType
import com.fenletix.logbook.feature.messaging.R
import com.fenletix.logbook.feature.messaging.latLng
import com.fenletix.logbook.feature.messaging.poi

/**
 * A stored name that matches no MessageType falls back to OUTGOING, so anything other than a known
 * name counts as outgoing.
 */
var Message.type: MessageType
	get() = MessageType.entries.firstOrNull { it.name == this._type } ?: MessageType.OUTGOING
	set(value) {
		this._type = value.name
	}

val Message.isIncoming: Boolean
	get() = type == MessageType.INCOMING

val Message.isOutgoing: Boolean
	get() = !isIncoming

fun Message.toDisplayMessage(context: Context): CharSequence =
	when (contentType) {
		"application/location" -> toLocationText(context)
		"application/poi" -> toPoiText()
		else -> message
	}

fun Message.toLocationText(context: Context): CharSequence =
	latLng
		?.let {
			// Incoming messages name the conversation's yacht, or nothing if there is none, and
			// outgoing ones use the our string; a missing latLng yields empty text.
			context.getString(R.string.conversation_message_vessels_location,
				if (type == MessageType.INCOMING) conversation?.yachtName ?: "" else context.getString(R.string.our),
				it.latitude.formatLatitude(context),
				it.longitude.formatLongitude(context)
			)
		}.orEmpty()

fun Message.toPoiText(): CharSequence =
	poi?.let { poi ->
		val name = poi.name
		// A blank description is dropped; otherwise it follows the name after a blank line, e.g.
		// "Harbour\n\nFuel dock".
		val description = poi.description.takeIf { it.isNotBlank() }?.let { "\n\n$it" } ?: ""
		"$name$description"
	}.orEmpty()
