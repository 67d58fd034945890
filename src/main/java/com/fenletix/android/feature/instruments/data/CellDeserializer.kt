/*
 * Rebuilds Cell values from their "Type:value" JSON strings by looking up the type prefix in a
 * registry that register fills.
 */
package com.fenletix.android.feature.instruments.data

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import kotlin.reflect.KClass

class CellDeserializer @JvmOverloads constructor(vc: Class<*>? = null) : StdDeserializer<Cell>(vc) {

    companion object {
        /**
         * Keyed by simple class name and shared by every deserializer instance; registering the
         * same simple name again replaces the earlier function.
         */
        private val types = mutableMapOf<String?, (JsonNode) -> Cell?>()

        fun register(type: KClass<out Cell>, deserializer: (JsonNode) -> Cell?) {
            types[type.simpleName] = deserializer
        }
    }

    /**
     * For "Instrument:COG" the key is "Instrument", and the whole node goes to that key's
     * function; an unregistered prefix gives null, so register must run before reading.
     */
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Cell? =
            jp.codec.readTree<JsonNode>(jp).let { jsonNode ->
                types[jsonNode.asText().split(":", limit = 2).firstOrNull()]
                        ?.invoke(jsonNode)
            }
}
