/*
 * Serializable singleton with no fields that identifies the barcode scanner screen.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import kotlinx.serialization.Serializable

@Serializable
object RemoteAnchorBarcodeScannerReference
