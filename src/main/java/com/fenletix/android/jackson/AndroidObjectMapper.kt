package com.fenletix.android.jackson

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature

/**
 * Shared singleton mapper; configuration happens once in init.
 */
object AndroidObjectMapper : ObjectMapper() {
    init {
        // Dates are written as numeric timestamps without a zone ID.
        enable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        disable(SerializationFeature.WRITE_DATES_WITH_ZONE_ID)
        // Unknown JSON properties are skipped instead of failing, so older models read newer
        // payloads.
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }
}
