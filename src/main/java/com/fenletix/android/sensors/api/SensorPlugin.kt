/*
 * Hooks for a plugin told when sensors start and stop, receiving an interface to feed data back.
 * By default a plugin adds no NMEA parsers, returning an empty map keyed by string, and ignores
 * every parsed NMEA sentence.
 */
package com.fenletix.android.sensors.api

import android.content.Context

import com.fenletix.android.support.noop

import kotlin.reflect.KClass

import net.sf.marineapi.nmea.parser.SentenceParser
import net.sf.marineapi.nmea.sentence.Sentence

interface SensorPlugin {

	fun onSensorsStart(context: Context, sensorPluginInterface: SensorPluginInterface)

	fun onSensorsStop(context: Context)

	val nmeaParsers: Map<String, KClass<out SentenceParser>>
		get() = mapOf()

	suspend fun onNmeaMessage(sentence: Sentence) {
		noop()
	}

}
