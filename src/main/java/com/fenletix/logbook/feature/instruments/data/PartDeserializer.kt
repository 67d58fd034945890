/*
 * Decodes any Part by reading its JSON tree and taking the type name. The node then goes to the
 * decoder registered for that name. Decoders must be registered before decoding.
 */
package com.fenletix.logbook.feature.instruments.data

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import kotlin.reflect.KClass

class PartDeserializer(vc: Class<*>? = null) : StdDeserializer<Part>(vc) {

    companion object {
        private val types = mutableMapOf<String?, (JsonNode) -> Part>()
        fun register(type: KClass<out Part>, deserializer: (JsonNode) -> Part) {
            // Keys by simple class name, so classes sharing one overwrite each other.
            types[type.simpleName] = deserializer
        }
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Part? {
        val node: JsonNode = jp.codec.readTree(jp)
        val type = node.get(JsonTypeInfo.Id.NAME.defaultPropertyName)?.asText()
        // Returns null when the type property is missing or unregistered.
        return types[type]?.invoke(node)
    }
}
