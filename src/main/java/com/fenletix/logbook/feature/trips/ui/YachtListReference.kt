/*
 * A serializable singleton that carries no data and refers to the yacht list as a whole.
 */
package com.fenletix.logbook.feature.trips.ui

import kotlinx.serialization.Serializable

@Serializable
object YachtListReference
