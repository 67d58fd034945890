/*
 * Serializable singleton with no fields, so its type alone serves as the value.
 */
package com.fenletix.logbook.feature.instrument_alarm

import kotlinx.serialization.Serializable

@Serializable
object InstrumentAlarmListReference
