/*
 * Carries a narrative type by its enum name so that it fits a serializable route; NarrativeForm
 * reads it back with valueOf.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.enums.Narrative
import kotlinx.serialization.Serializable

/**
 * Route to a new narrative entry of the given narrative type, held by its enum name.
 */
@Serializable
data class NarrativeTypeReference(val narrative: String) {
	constructor(narrative: Narrative) : this(narrative.name)
}
