/*
 * Configures one shared Jackson mapper with numeric dates, tolerance of unknown properties, and
 * custom readers for Realm's id, timestamp and list types.
 */
package com.fenletix.android.jackson

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmUUID

object AndroidObjectMapper : ObjectMapper() {
    init {
        enable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        disable(SerializationFeature.WRITE_DATES_WITH_ZONE_ID)
        // Extra JSON properties are skipped instead of failing, so payloads with fields the model
        // lacks still deserialize.
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        // Realm's types in a model (an entity sent to another device): an id and a timestamp are read back from the
        // properties they are written with, a list as an unmanaged Realm list.
        @Suppress("UNCHECKED_CAST")
        registerModule(SimpleModule()
            .addDeserializer(RealmUUID::class.java, object : JsonDeserializer<RealmUUID>() {
                // The id arrives as an object whose bytes field binaryValue turns from base64 text
                // into bytes; if that field is missing, this throws NullPointerException.
                override fun deserialize(parser: JsonParser, context: DeserializationContext): RealmUUID =
                    RealmUUID.from(parser.readValueAsTree<JsonNode>()["bytes"].binaryValue())
            })
            .addDeserializer(RealmInstant::class.java, object : JsonDeserializer<RealmInstant>() {
                // Rebuilt from whole seconds plus nanoseconds within the second; for example,
                // epochSeconds 10 with nanosecondsOfSecond 500 is 10.0000005 s.
                override fun deserialize(parser: JsonParser, context: DeserializationContext): RealmInstant =
                    parser.readValueAsTree<JsonNode>().let { RealmInstant.from(it["epochSeconds"].asLong(), it["nanosecondsOfSecond"].asInt()) }
            })
            .addAbstractTypeMapping(RealmList::class.java, Class.forName("io.realm.kotlin.internal.UnmanagedRealmList") as Class<RealmList<*>>))
    }
}
