/*
 * Serializable singleton carrying no data, so every route list reference is the same value.
 */
package com.fenletix.logbook.feature.navigation.ui

import kotlinx.serialization.Serializable

@Serializable
object RouteListReference
