/*
 * Argument-free serializable singleton, so its one instance serializes with no fields.
 */
package com.fenletix.logbook.feature.meteo.ui

import kotlinx.serialization.Serializable

@Serializable
object MeteoListReference
