package com.fenletix.android.commons.support

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature

/**
 * This is a static implementation of a simple Jackson _ObjectMapper_ to use as JSON (de-)serializer
 **/
object AndroidObjectMapper : ObjectMapper() {
	/**
	 * Dates are written as numeric timestamps without zone ids, and JSON fields that no class
	 * property matches are ignored instead of failing.
	 */
	init {
		enable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
		disable(SerializationFeature.WRITE_DATES_WITH_ZONE_ID)
		disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
	}
}
