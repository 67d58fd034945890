/*
 * Declares a contract that hands out the app's sensor objects and its NmeaService. Each accessor
 * returns one object on request, and nothing here says whether repeated calls share an instance.
 * The application, fragment, service and view injector interfaces declare the same seven
 * accessors.
 */
package com.fenletix.android.sensors.injection

import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.sensors.LightSensor
import com.fenletix.android.sensors.sensors.LocationSensor
import com.fenletix.android.sensors.sensors.OrientationSensor
import com.fenletix.android.sensors.sensors.PressureSensor
import com.fenletix.android.sensors.sensors.RelativeHumiditySensor
import com.fenletix.android.sensors.sensors.TemperatureSensor

interface ActivityInjector {
    fun locationSensor(): LocationSensor
    fun pressureSensor(): PressureSensor
    fun relativeHumiditySensor(): RelativeHumiditySensor
    fun temperatureSensor(): TemperatureSensor
    fun orientationSensor(): OrientationSensor
    fun lightSensor(): LightSensor
    fun nmeaService(): NmeaService
}
