/*
 * Argument-free route key for the passage planner list screen.
 */
package com.fenletix.logbook.feature.passage_planner

import kotlinx.serialization.Serializable

@Serializable
object PassagePlannerReference
