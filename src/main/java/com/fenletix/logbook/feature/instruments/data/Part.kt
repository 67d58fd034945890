/*
 * Common interface for parts with an optional condition, decoded through PartDeserializer.
 */
package com.fenletix.logbook.feature.instruments.data

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(using = PartDeserializer::class)
interface Part {
	var condition: String?
}
