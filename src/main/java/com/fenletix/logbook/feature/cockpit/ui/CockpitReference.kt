/*
 * A stateless serializable singleton whose identity alone is its value.
 */
package com.fenletix.logbook.feature.cockpit.ui

import kotlinx.serialization.Serializable

@Serializable
object CockpitReference
