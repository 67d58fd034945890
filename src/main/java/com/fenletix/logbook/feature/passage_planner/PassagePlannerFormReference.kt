package com.fenletix.logbook.feature.passage_planner

import kotlinx.serialization.Serializable

/**
 * Route to the passage plan form.
 */
@Serializable
object PassagePlannerFormReference
