/*
 * Serializable singleton with no properties; its only value is the object itself.
 */
package com.fenletix.logbook.feature.settings.ui

import kotlinx.serialization.Serializable

@Serializable
object AboutReference
