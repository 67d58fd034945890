/*
 * Serializable navigation key that NavigationGraph uses to find the supported devices screen.
 */
package com.fenletix.logbook.feature.supported_devices

import kotlinx.serialization.Serializable

@Serializable
object SupportedDevicesReference
