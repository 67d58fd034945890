/*
 * Sets up a row of weather toggle buttons inside a view and ties them to one caller-supplied
 * listener. initWeatherIcons uses initWeatherIcon to look up one ToggleButton per Weather value.
 * Each button gets a day or night icon for the given time and is tagged with its weather. The
 * function then applies the initial choice and attaches a shared handler that forwards every
 * change to the listener.
 */
package com.fenletix.logbook.support

import android.view.View
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.ToggleButton
import com.fenletix.android.commons.support.getSupportDrawable
import com.fenletix.android.commons.support.setSupportCompoundDrawables
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Weather
import java.util.Date

/**
 * The returned map lets the caller reach the buttons later. A value is null when the view has no
 * button with that id. Here the checked and selected flags are always set together.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
fun View.initWeatherIcons(listener: OnCheckedChangeListener?,
                          oneway: Boolean,
                          initial: Weather?,
                          timestamp: Date?): Map<Weather, ToggleButton?> {
    val map = mapOf(
        Weather.SUN to initWeatherIcon(R.id.action_weather_sun, Weather.SUN, timestamp),
        Weather.SUN_CLOUDS to initWeatherIcon(R.id.action_weather_sun_clouds, Weather.SUN_CLOUDS, timestamp),
        Weather.CLOUDS to initWeatherIcon(R.id.action_weather_clouds, Weather.CLOUDS, timestamp),
        Weather.SUN_RAIN to initWeatherIcon(R.id.action_weather_sun_rain, Weather.SUN_RAIN, timestamp),
        Weather.RAIN to initWeatherIcon(R.id.action_weather_rain, Weather.RAIN, timestamp),
        Weather.THUNDER to initWeatherIcon(R.id.action_weather_thunder, Weather.THUNDER, timestamp),
        Weather.RAIN_SNOW to initWeatherIcon(R.id.action_weather_rain_snow, Weather.RAIN_SNOW, timestamp),
        Weather.FOG to initWeatherIcon(R.id.action_weather_fog, Weather.FOG, timestamp)
    )
    // The oneway flag decides when the initial state is applied. When it is false, the state is
    // set before the handler is attached, so the listener hears nothing. When it is true, the
    // state is set afterwards, so checking the initial button runs the handler and can reach the
    // listener.
    map.forEach { (weather, toggle) ->
        if (!oneway) {
            toggle?.isChecked = weather == initial
            toggle?.isSelected = weather == initial
        }
        toggle?.setOnCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    map.filter { it != toggle }.forEach {
                        it.value?.isChecked = false
                        it.value?.isSelected = false
                    }
                    button?.isChecked = true
                    button?.isSelected = true
                }
                // Runs for both checking and unchecking, after the handler's own state updates.
                listener?.onCheckedChanged(button, isChecked)
            }
        })
        if (oneway) {
            toggle?.isChecked = weather == initial
            toggle?.isSelected = weather == initial
        }
    }
    return map
}

/**
 * The nullable cast turns a missing button into null. The icon comes from the weather's iconId for
 * the day or night phase at timestamp, or at the current time when timestamp is null. The weather
 * is then stored as the button's tag.
 */
private fun View.initWeatherIcon(buttonId: Int, weather: Weather, timestamp: Date? = null) =
    (findViewById(buttonId) as ToggleButton?)?.apply {
        setSupportCompoundDrawables(
            top = context.getSupportDrawable(weather.iconId(context.dayNight((timestamp ?: Date()).time)))
        )
        tag = weather
    }
