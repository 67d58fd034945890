/*
 * Serializable singleton with no fields that stands for the points-of-interest list.
 */
package com.fenletix.logbook.feature.pois.ui

import kotlinx.serialization.Serializable

@Serializable
object PoiListReference
