/*
 * Reads the JSON value as a tree and takes its text. It then returns the registered button with
 * that action, or null when the action is unknown.
 */
package com.fenletix.logbook.feature.instruments.data

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class CompassButtonDeserializer(vc: Class<*>? = null) : StdDeserializer<CompassButton>(vc) {
	override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): CompassButton? =
		jp.codec.readTree<JsonNode>(jp).asText()?.let { CompassButton.find(it) }
}
