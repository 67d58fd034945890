/*
 * Holds the fixed palette used to draw trips: nine route colors and many parallel arrays of marker
 * drawable resource IDs, one array per kind of marker. A caller picks a slot in ROUTE_COLORS and
 * uses that same slot in whichever marker array fits the entry. For example, slot 0 gives the
 * first color and a marker_red_ drawable, and slot 8 gives the last color and a marker_magenta_
 * drawable. Every marker array except MARKERS_POSITION_FIX keeps this nine-slot order. The object
 * has no methods and no var fields; its only logic is the init check, which runs in debug builds
 * when the object is first used.
 */
package com.fenletix.logbook.feature.trips

import androidx.compose.ui.graphics.Color
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.R

/**
 * Kotlin builds an object lazily and only once, on the first access to any member, so every array
 * below is allocated together at that moment and then shared by all callers; writing into an
 * element changes it for every later reader.
 */
object TripRoute {

    /**
     * Slot i here must line up with slot i of every nine-entry marker array, whose drawables run
     * red, orange, yellow, azure, blue, lime, green, violet, magenta by name; reordering this list
     * without reordering all of them pairs a route line with another color's marker. The L suffix
     * makes each literal a Long, so the Color(Long) constructor is the one called.
     */
    val ROUTE_COLORS = arrayOf(
        Color(0xFFD63C3AL),
        Color(0xFFFF8C11L),
        Color(0xFFFFD511L),
        Color(0xFF29B6D9L),
        Color(0xFF3B58D5L),
        Color(0xFF2BC963L),
        Color(0xFF2D841CL),
        Color(0xFF923BD5L),
        Color(0xFFD43BD5L)
    )

    /**
     * Plain markers, indexed by the same color slot as ROUTE_COLORS; this is the only array the
     * init block checks against the colors, so it sets the reference length of nine.
     */
    val MARKERS = intArrayOf(
        R.drawable.marker_red,
        R.drawable.marker_orange,
        R.drawable.marker_yellow,
        R.drawable.marker_azure,
        R.drawable.marker_blue,
        R.drawable.marker_lime,
        R.drawable.marker_green,
        R.drawable.marker_violet,
        R.drawable.marker_magenta
    )

    /**
     * Weather marker set (drawable suffix _weather_sun), nine entries in the shared color order,
     * so MARKERS_WEATHER_SUN[4] is the marker_blue_ variant.
     */
    val MARKERS_WEATHER_SUN = intArrayOf(
        R.drawable.marker_red_weather_sun,
        R.drawable.marker_orange_weather_sun,
        R.drawable.marker_yellow_weather_sun,
        R.drawable.marker_azure_weather_sun,
        R.drawable.marker_blue_weather_sun,
        R.drawable.marker_lime_weather_sun,
        R.drawable.marker_green_weather_sun,
        R.drawable.marker_violet_weather_sun,
        R.drawable.marker_magenta_weather_sun
    )

    /**
     * Weather set with suffix _weather_sun_clouds; same nine-slot color order, not covered by the
     * init size check.
     */
    val MARKERS_WEATHER_SUN_CLOUDS = intArrayOf(
        R.drawable.marker_red_weather_sun_clouds,
        R.drawable.marker_orange_weather_sun_clouds,
        R.drawable.marker_yellow_weather_sun_clouds,
        R.drawable.marker_azure_weather_sun_clouds,
        R.drawable.marker_blue_weather_sun_clouds,
        R.drawable.marker_lime_weather_sun_clouds,
        R.drawable.marker_green_weather_sun_clouds,
        R.drawable.marker_violet_weather_sun_clouds,
        R.drawable.marker_magenta_weather_sun_clouds
    )

    /**
     * Weather set with suffix _weather_clouds; a color slot from 0 to 8 selects the matching tint.
     */
    val MARKERS_WEATHER_CLOUDS = intArrayOf(
        R.drawable.marker_red_weather_clouds,
        R.drawable.marker_orange_weather_clouds,
        R.drawable.marker_yellow_weather_clouds,
        R.drawable.marker_azure_weather_clouds,
        R.drawable.marker_blue_weather_clouds,
        R.drawable.marker_lime_weather_clouds,
        R.drawable.marker_green_weather_clouds,
        R.drawable.marker_violet_weather_clouds,
        R.drawable.marker_magenta_weather_clouds
    )

    /**
     * Weather set with suffix _weather_sun_rain, in the shared red-to-magenta order.
     */
    val MARKERS_WEATHER_SUN_RAIN = intArrayOf(
        R.drawable.marker_red_weather_sun_rain,
        R.drawable.marker_orange_weather_sun_rain,
        R.drawable.marker_yellow_weather_sun_rain,
        R.drawable.marker_azure_weather_sun_rain,
        R.drawable.marker_blue_weather_sun_rain,
        R.drawable.marker_lime_weather_sun_rain,
        R.drawable.marker_green_weather_sun_rain,
        R.drawable.marker_violet_weather_sun_rain,
        R.drawable.marker_magenta_weather_sun_rain
    )

    /**
     * Weather set with suffix _weather_rain; adding a tenth route color also means adding a tenth
     * drawable here, or slot 9 throws ArrayIndexOutOfBoundsException.
     */
    val MARKERS_WEATHER_RAIN = intArrayOf(
        R.drawable.marker_red_weather_rain,
        R.drawable.marker_orange_weather_rain,
        R.drawable.marker_yellow_weather_rain,
        R.drawable.marker_azure_weather_rain,
        R.drawable.marker_blue_weather_rain,
        R.drawable.marker_lime_weather_rain,
        R.drawable.marker_green_weather_rain,
        R.drawable.marker_violet_weather_rain,
        R.drawable.marker_magenta_weather_rain
    )

    /**
     * Weather set with suffix _weather_thunder, nine entries in color-slot order.
     */
    val MARKERS_WEATHER_THUNDER = intArrayOf(
        R.drawable.marker_red_weather_thunder,
        R.drawable.marker_orange_weather_thunder,
        R.drawable.marker_yellow_weather_thunder,
        R.drawable.marker_azure_weather_thunder,
        R.drawable.marker_blue_weather_thunder,
        R.drawable.marker_lime_weather_thunder,
        R.drawable.marker_green_weather_thunder,
        R.drawable.marker_violet_weather_thunder,
        R.drawable.marker_magenta_weather_thunder
    )

    /**
     * Weather set with suffix _weather_rain_snow, nine entries in color-slot order.
     */
    val MARKERS_WEATHER_RAIN_SNOW = intArrayOf(
        R.drawable.marker_red_weather_rain_snow,
        R.drawable.marker_orange_weather_rain_snow,
        R.drawable.marker_yellow_weather_rain_snow,
        R.drawable.marker_azure_weather_rain_snow,
        R.drawable.marker_blue_weather_rain_snow,
        R.drawable.marker_lime_weather_rain_snow,
        R.drawable.marker_green_weather_rain_snow,
        R.drawable.marker_violet_weather_rain_snow,
        R.drawable.marker_magenta_weather_rain_snow
    )

    /**
     * Weather set with suffix _weather_fog; the last of the weather arrays, all of which share the
     * same length and order.
     */
    val MARKERS_WEATHER_FOG = intArrayOf(
        R.drawable.marker_red_weather_fog,
        R.drawable.marker_orange_weather_fog,
        R.drawable.marker_yellow_weather_fog,
        R.drawable.marker_azure_weather_fog,
        R.drawable.marker_blue_weather_fog,
        R.drawable.marker_lime_weather_fog,
        R.drawable.marker_green_weather_fog,
        R.drawable.marker_violet_weather_fog,
        R.drawable.marker_magenta_weather_fog
    )

    /**
     * Lights set with suffix _lights_navigation, indexed by color slot.
     */
    val MARKERS_LIGHTS_NAVIGATION = intArrayOf(
        R.drawable.marker_red_lights_navigation,
        R.drawable.marker_orange_lights_navigation,
        R.drawable.marker_yellow_lights_navigation,
        R.drawable.marker_azure_lights_navigation,
        R.drawable.marker_blue_lights_navigation,
        R.drawable.marker_lime_lights_navigation,
        R.drawable.marker_green_lights_navigation,
        R.drawable.marker_violet_lights_navigation,
        R.drawable.marker_magenta_lights_navigation
    )

    /**
     * The field name ends in MOTOR, but the drawables it holds use the suffix
     * _lights_navigation_engine; search by the drawable name when looking for the image files.
     */
    val MARKERS_LIGHTS_NAVIGATION_MOTOR = intArrayOf(
        R.drawable.marker_red_lights_navigation_engine,
        R.drawable.marker_orange_lights_navigation_engine,
        R.drawable.marker_yellow_lights_navigation_engine,
        R.drawable.marker_azure_lights_navigation_engine,
        R.drawable.marker_blue_lights_navigation_engine,
        R.drawable.marker_lime_lights_navigation_engine,
        R.drawable.marker_green_lights_navigation_engine,
        R.drawable.marker_violet_lights_navigation_engine,
        R.drawable.marker_magenta_lights_navigation_engine
    )

    /**
     * Lights set with suffix _lights_anchor; these are different drawables from the plain _anchor
     * images in MARKERS_STOP.
     */
    val MARKERS_LIGHTS_ANCHOR = intArrayOf(
        R.drawable.marker_red_lights_anchor,
        R.drawable.marker_orange_lights_anchor,
        R.drawable.marker_yellow_lights_anchor,
        R.drawable.marker_azure_lights_anchor,
        R.drawable.marker_blue_lights_anchor,
        R.drawable.marker_lime_lights_anchor,
        R.drawable.marker_green_lights_anchor,
        R.drawable.marker_violet_lights_anchor,
        R.drawable.marker_magenta_lights_anchor
    )

    /**
     * Lights set with suffix _lights_off, nine entries in color-slot order.
     */
    val MARKERS_LIGHTS_OFF = intArrayOf(
        R.drawable.marker_red_lights_off,
        R.drawable.marker_orange_lights_off,
        R.drawable.marker_yellow_lights_off,
        R.drawable.marker_azure_lights_off,
        R.drawable.marker_blue_lights_off,
        R.drawable.marker_lime_lights_off,
        R.drawable.marker_green_lights_off,
        R.drawable.marker_violet_lights_off,
        R.drawable.marker_magenta_lights_off
    )

    /**
     * Marker set with suffix _engine; not the same drawables as MARKERS_LIGHTS_NAVIGATION_MOTOR,
     * which uses _lights_navigation_engine.
     */
    val MARKERS_ENGINE = intArrayOf(
        R.drawable.marker_red_engine,
        R.drawable.marker_orange_engine,
        R.drawable.marker_yellow_engine,
        R.drawable.marker_azure_engine,
        R.drawable.marker_blue_engine,
        R.drawable.marker_lime_engine,
        R.drawable.marker_green_engine,
        R.drawable.marker_violet_engine,
        R.drawable.marker_magenta_engine
    )

    /**
     * Marker set with suffix _maintenance, indexed by color slot.
     */
    val MARKERS_MAINTENANCE = intArrayOf(
        R.drawable.marker_red_maintenance,
        R.drawable.marker_orange_maintenance,
        R.drawable.marker_yellow_maintenance,
        R.drawable.marker_azure_maintenance,
        R.drawable.marker_blue_maintenance,
        R.drawable.marker_lime_maintenance,
        R.drawable.marker_green_maintenance,
        R.drawable.marker_violet_maintenance,
        R.drawable.marker_magenta_maintenance
    )

    /**
     * Marker set with suffix _narrative, indexed by color slot.
     */
    val MARKERS_NARRATIVE = intArrayOf(
        R.drawable.marker_red_narrative,
        R.drawable.marker_orange_narrative,
        R.drawable.marker_yellow_narrative,
        R.drawable.marker_azure_narrative,
        R.drawable.marker_blue_narrative,
        R.drawable.marker_lime_narrative,
        R.drawable.marker_green_narrative,
        R.drawable.marker_violet_narrative,
        R.drawable.marker_magenta_narrative
    )

    /**
     * Marker set with suffix _sails, indexed by color slot.
     */
    val MARKERS_SAILS = intArrayOf(
        R.drawable.marker_red_sails,
        R.drawable.marker_orange_sails,
        R.drawable.marker_yellow_sails,
        R.drawable.marker_azure_sails,
        R.drawable.marker_blue_sails,
        R.drawable.marker_lime_sails,
        R.drawable.marker_green_sails,
        R.drawable.marker_violet_sails,
        R.drawable.marker_magenta_sails
    )

    /**
     * The field name says START, but the drawables are the _wheel images, so MARKERS_START[0] is
     * marker_red_wheel.
     */
    val MARKERS_START = intArrayOf(
        R.drawable.marker_red_wheel,
        R.drawable.marker_orange_wheel,
        R.drawable.marker_yellow_wheel,
        R.drawable.marker_azure_wheel,
        R.drawable.marker_blue_wheel,
        R.drawable.marker_lime_wheel,
        R.drawable.marker_green_wheel,
        R.drawable.marker_violet_wheel,
        R.drawable.marker_magenta_wheel
    )

    /**
     * The field name says STOP, but the drawables are the plain _anchor images, so MARKERS_STOP[2]
     * is marker_yellow_anchor.
     */
    val MARKERS_STOP = intArrayOf(
        R.drawable.marker_red_anchor,
        R.drawable.marker_orange_anchor,
        R.drawable.marker_yellow_anchor,
        R.drawable.marker_azure_anchor,
        R.drawable.marker_blue_anchor,
        R.drawable.marker_lime_anchor,
        R.drawable.marker_green_anchor,
        R.drawable.marker_violet_anchor,
        R.drawable.marker_magenta_anchor
    )

    /**
     * The only array with one entry and no color variants: index 0 is the sole valid index, and
     * using a color slot from 1 to 8 here throws ArrayIndexOutOfBoundsException, so callers must
     * read index 0 rather than the route's slot.
     */
    val MARKERS_POSITION_FIX = intArrayOf(
        R.drawable.marker_flat_fix
    )

    /**
     * Marker set with suffix _photo, in the shared nine-slot color order.
     */
    val MARKERS_PHOTO = intArrayOf(
        R.drawable.marker_red_photo,
        R.drawable.marker_orange_photo,
        R.drawable.marker_yellow_photo,
        R.drawable.marker_azure_photo,
        R.drawable.marker_blue_photo,
        R.drawable.marker_lime_photo,
        R.drawable.marker_green_photo,
        R.drawable.marker_violet_photo,
        R.drawable.marker_magenta_photo
    )

    /**
     * Start of the lettered marker sets that run from ALPHA to ZULU; each holds the same nine
     * color variants, in the same order, of one lettered image (here suffix _alpha).
     */
    val MARKERS_ALPHA = intArrayOf(
        R.drawable.marker_red_alpha,
        R.drawable.marker_orange_alpha,
        R.drawable.marker_yellow_alpha,
        R.drawable.marker_azure_alpha,
        R.drawable.marker_blue_alpha,
        R.drawable.marker_lime_alpha,
        R.drawable.marker_green_alpha,
        R.drawable.marker_violet_alpha,
        R.drawable.marker_magenta_alpha
    )

    /**
     * Lettered set with suffix _bravo; slot order matches ROUTE_COLORS.
     */
    val MARKERS_BRAVO = intArrayOf(
        R.drawable.marker_red_bravo,
        R.drawable.marker_orange_bravo,
        R.drawable.marker_yellow_bravo,
        R.drawable.marker_azure_bravo,
        R.drawable.marker_blue_bravo,
        R.drawable.marker_lime_bravo,
        R.drawable.marker_green_bravo,
        R.drawable.marker_violet_bravo,
        R.drawable.marker_magenta_bravo
    )

    /**
     * Lettered set with suffix _charlie; slot order matches ROUTE_COLORS.
     */
    val MARKERS_CHARLIE = intArrayOf(
        R.drawable.marker_red_charlie,
        R.drawable.marker_orange_charlie,
        R.drawable.marker_yellow_charlie,
        R.drawable.marker_azure_charlie,
        R.drawable.marker_blue_charlie,
        R.drawable.marker_lime_charlie,
        R.drawable.marker_green_charlie,
        R.drawable.marker_violet_charlie,
        R.drawable.marker_magenta_charlie
    )

    /**
     * Lettered set with suffix _delta; slot order matches ROUTE_COLORS.
     */
    val MARKERS_DELTA = intArrayOf(
        R.drawable.marker_red_delta,
        R.drawable.marker_orange_delta,
        R.drawable.marker_yellow_delta,
        R.drawable.marker_azure_delta,
        R.drawable.marker_blue_delta,
        R.drawable.marker_lime_delta,
        R.drawable.marker_green_delta,
        R.drawable.marker_violet_delta,
        R.drawable.marker_magenta_delta
    )

    /**
     * Lettered set with suffix _echo; slot order matches ROUTE_COLORS.
     */
    val MARKERS_ECHO = intArrayOf(
        R.drawable.marker_red_echo,
        R.drawable.marker_orange_echo,
        R.drawable.marker_yellow_echo,
        R.drawable.marker_azure_echo,
        R.drawable.marker_blue_echo,
        R.drawable.marker_lime_echo,
        R.drawable.marker_green_echo,
        R.drawable.marker_violet_echo,
        R.drawable.marker_magenta_echo
    )

    /**
     * Lettered set with suffix _foxtrot; slot order matches ROUTE_COLORS.
     */
    val MARKERS_FOXTROT = intArrayOf(
        R.drawable.marker_red_foxtrot,
        R.drawable.marker_orange_foxtrot,
        R.drawable.marker_yellow_foxtrot,
        R.drawable.marker_azure_foxtrot,
        R.drawable.marker_blue_foxtrot,
        R.drawable.marker_lime_foxtrot,
        R.drawable.marker_green_foxtrot,
        R.drawable.marker_violet_foxtrot,
        R.drawable.marker_magenta_foxtrot
    )

    /**
     * Lettered set with suffix _golf; slot order matches ROUTE_COLORS.
     */
    val MARKERS_GOLF = intArrayOf(
        R.drawable.marker_red_golf,
        R.drawable.marker_orange_golf,
        R.drawable.marker_yellow_golf,
        R.drawable.marker_azure_golf,
        R.drawable.marker_blue_golf,
        R.drawable.marker_lime_golf,
        R.drawable.marker_green_golf,
        R.drawable.marker_violet_golf,
        R.drawable.marker_magenta_golf
    )

    /**
     * Lettered set with suffix _hotel; slot order matches ROUTE_COLORS.
     */
    val MARKERS_HOTEL = intArrayOf(
        R.drawable.marker_red_hotel,
        R.drawable.marker_orange_hotel,
        R.drawable.marker_yellow_hotel,
        R.drawable.marker_azure_hotel,
        R.drawable.marker_blue_hotel,
        R.drawable.marker_lime_hotel,
        R.drawable.marker_green_hotel,
        R.drawable.marker_violet_hotel,
        R.drawable.marker_magenta_hotel
    )

    /**
     * Lettered set with suffix _india; slot order matches ROUTE_COLORS.
     */
    val MARKERS_INDIA = intArrayOf(
        R.drawable.marker_red_india,
        R.drawable.marker_orange_india,
        R.drawable.marker_yellow_india,
        R.drawable.marker_azure_india,
        R.drawable.marker_blue_india,
        R.drawable.marker_lime_india,
        R.drawable.marker_green_india,
        R.drawable.marker_violet_india,
        R.drawable.marker_magenta_india
    )

    /**
     * Lettered set with suffix _juliet; slot order matches ROUTE_COLORS.
     */
    val MARKERS_JULIET = intArrayOf(
        R.drawable.marker_red_juliet,
        R.drawable.marker_orange_juliet,
        R.drawable.marker_yellow_juliet,
        R.drawable.marker_azure_juliet,
        R.drawable.marker_blue_juliet,
        R.drawable.marker_lime_juliet,
        R.drawable.marker_green_juliet,
        R.drawable.marker_violet_juliet,
        R.drawable.marker_magenta_juliet
    )

    /**
     * Lettered set with suffix _kilo; slot order matches ROUTE_COLORS.
     */
    val MARKERS_KILO = intArrayOf(
        R.drawable.marker_red_kilo,
        R.drawable.marker_orange_kilo,
        R.drawable.marker_yellow_kilo,
        R.drawable.marker_azure_kilo,
        R.drawable.marker_blue_kilo,
        R.drawable.marker_lime_kilo,
        R.drawable.marker_green_kilo,
        R.drawable.marker_violet_kilo,
        R.drawable.marker_magenta_kilo
    )

    /**
     * Lettered set with suffix _lima; slot 5 here is marker_lime_lima, where lime is the color and
     * lima is the letter.
     */
    val MARKERS_LIMA = intArrayOf(
        R.drawable.marker_red_lima,
        R.drawable.marker_orange_lima,
        R.drawable.marker_yellow_lima,
        R.drawable.marker_azure_lima,
        R.drawable.marker_blue_lima,
        R.drawable.marker_lime_lima,
        R.drawable.marker_green_lima,
        R.drawable.marker_violet_lima,
        R.drawable.marker_magenta_lima
    )

    /**
     * Lettered set with suffix _mike; slot order matches ROUTE_COLORS.
     */
    val MARKERS_MIKE = intArrayOf(
        R.drawable.marker_red_mike,
        R.drawable.marker_orange_mike,
        R.drawable.marker_yellow_mike,
        R.drawable.marker_azure_mike,
        R.drawable.marker_blue_mike,
        R.drawable.marker_lime_mike,
        R.drawable.marker_green_mike,
        R.drawable.marker_violet_mike,
        R.drawable.marker_magenta_mike
    )

    /**
     * Lettered set with suffix _november; slot order matches ROUTE_COLORS.
     */
    val MARKERS_NOVEMBER = intArrayOf(
        R.drawable.marker_red_november,
        R.drawable.marker_orange_november,
        R.drawable.marker_yellow_november,
        R.drawable.marker_azure_november,
        R.drawable.marker_blue_november,
        R.drawable.marker_lime_november,
        R.drawable.marker_green_november,
        R.drawable.marker_violet_november,
        R.drawable.marker_magenta_november
    )

    /**
     * Lettered set with suffix _oscar; slot order matches ROUTE_COLORS.
     */
    val MARKERS_OSCAR = intArrayOf(
        R.drawable.marker_red_oscar,
        R.drawable.marker_orange_oscar,
        R.drawable.marker_yellow_oscar,
        R.drawable.marker_azure_oscar,
        R.drawable.marker_blue_oscar,
        R.drawable.marker_lime_oscar,
        R.drawable.marker_green_oscar,
        R.drawable.marker_violet_oscar,
        R.drawable.marker_magenta_oscar
    )

    /**
     * Lettered set with suffix _papa; slot order matches ROUTE_COLORS.
     */
    val MARKERS_PAPA = intArrayOf(
        R.drawable.marker_red_papa,
        R.drawable.marker_orange_papa,
        R.drawable.marker_yellow_papa,
        R.drawable.marker_azure_papa,
        R.drawable.marker_blue_papa,
        R.drawable.marker_lime_papa,
        R.drawable.marker_green_papa,
        R.drawable.marker_violet_papa,
        R.drawable.marker_magenta_papa
    )

    /**
     * Lettered set with suffix _quebec; slot order matches ROUTE_COLORS.
     */
    val MARKERS_QUEBEC = intArrayOf(
        R.drawable.marker_red_quebec,
        R.drawable.marker_orange_quebec,
        R.drawable.marker_yellow_quebec,
        R.drawable.marker_azure_quebec,
        R.drawable.marker_blue_quebec,
        R.drawable.marker_lime_quebec,
        R.drawable.marker_green_quebec,
        R.drawable.marker_violet_quebec,
        R.drawable.marker_magenta_quebec
    )

    /**
     * Lettered set with suffix _romeo; slot order matches ROUTE_COLORS.
     */
    val MARKERS_ROMEO = intArrayOf(
        R.drawable.marker_red_romeo,
        R.drawable.marker_orange_romeo,
        R.drawable.marker_yellow_romeo,
        R.drawable.marker_azure_romeo,
        R.drawable.marker_blue_romeo,
        R.drawable.marker_lime_romeo,
        R.drawable.marker_green_romeo,
        R.drawable.marker_violet_romeo,
        R.drawable.marker_magenta_romeo
    )

    /**
     * Lettered set with suffix _sierra; slot order matches ROUTE_COLORS.
     */
    val MARKERS_SIERRA = intArrayOf(
        R.drawable.marker_red_sierra,
        R.drawable.marker_orange_sierra,
        R.drawable.marker_yellow_sierra,
        R.drawable.marker_azure_sierra,
        R.drawable.marker_blue_sierra,
        R.drawable.marker_lime_sierra,
        R.drawable.marker_green_sierra,
        R.drawable.marker_violet_sierra,
        R.drawable.marker_magenta_sierra
    )

    /**
     * Lettered set with suffix _tango; slot order matches ROUTE_COLORS.
     */
    val MARKERS_TANGO = intArrayOf(
        R.drawable.marker_red_tango,
        R.drawable.marker_orange_tango,
        R.drawable.marker_yellow_tango,
        R.drawable.marker_azure_tango,
        R.drawable.marker_blue_tango,
        R.drawable.marker_lime_tango,
        R.drawable.marker_green_tango,
        R.drawable.marker_violet_tango,
        R.drawable.marker_magenta_tango
    )

    /**
     * Lettered set with suffix _uniform; slot order matches ROUTE_COLORS.
     */
    val MARKERS_UNIFORM = intArrayOf(
        R.drawable.marker_red_uniform,
        R.drawable.marker_orange_uniform,
        R.drawable.marker_yellow_uniform,
        R.drawable.marker_azure_uniform,
        R.drawable.marker_blue_uniform,
        R.drawable.marker_lime_uniform,
        R.drawable.marker_green_uniform,
        R.drawable.marker_violet_uniform,
        R.drawable.marker_magenta_uniform
    )

    /**
     * Lettered set with suffix _victor; slot order matches ROUTE_COLORS.
     */
    val MARKERS_VICTOR = intArrayOf(
        R.drawable.marker_red_victor,
        R.drawable.marker_orange_victor,
        R.drawable.marker_yellow_victor,
        R.drawable.marker_azure_victor,
        R.drawable.marker_blue_victor,
        R.drawable.marker_lime_victor,
        R.drawable.marker_green_victor,
        R.drawable.marker_violet_victor,
        R.drawable.marker_magenta_victor
    )

    /**
     * Lettered set with suffix _whiskey; slot order matches ROUTE_COLORS.
     */
    val MARKERS_WHISKEY = intArrayOf(
        R.drawable.marker_red_whiskey,
        R.drawable.marker_orange_whiskey,
        R.drawable.marker_yellow_whiskey,
        R.drawable.marker_azure_whiskey,
        R.drawable.marker_blue_whiskey,
        R.drawable.marker_lime_whiskey,
        R.drawable.marker_green_whiskey,
        R.drawable.marker_violet_whiskey,
        R.drawable.marker_magenta_whiskey
    )

    /**
     * Lettered set with suffix _xray; slot order matches ROUTE_COLORS.
     */
    val MARKERS_XRAY = intArrayOf(
        R.drawable.marker_red_xray,
        R.drawable.marker_orange_xray,
        R.drawable.marker_yellow_xray,
        R.drawable.marker_azure_xray,
        R.drawable.marker_blue_xray,
        R.drawable.marker_lime_xray,
        R.drawable.marker_green_xray,
        R.drawable.marker_violet_xray,
        R.drawable.marker_magenta_xray
    )

    /**
     * Lettered set with suffix _yankee; slot order matches ROUTE_COLORS.
     */
    val MARKERS_YANKEE = intArrayOf(
        R.drawable.marker_red_yankee,
        R.drawable.marker_orange_yankee,
        R.drawable.marker_yellow_yankee,
        R.drawable.marker_azure_yankee,
        R.drawable.marker_blue_yankee,
        R.drawable.marker_lime_yankee,
        R.drawable.marker_green_yankee,
        R.drawable.marker_violet_yankee,
        R.drawable.marker_magenta_yankee
    )

    /**
     * Lettered set with suffix _zulu, the last single-letter set.
     */
    val MARKERS_ZULU = intArrayOf(
        R.drawable.marker_red_zulu,
        R.drawable.marker_orange_zulu,
        R.drawable.marker_yellow_zulu,
        R.drawable.marker_azure_zulu,
        R.drawable.marker_blue_zulu,
        R.drawable.marker_lime_zulu,
        R.drawable.marker_green_zulu,
        R.drawable.marker_violet_zulu,
        R.drawable.marker_magenta_zulu
    )

    /**
     * Two-letter combination sets begin here; each drawable name joins two letter suffixes (here
     * _charlie_whiskey), and these are separate images, not built from MARKERS_CHARLIE and
     * MARKERS_WHISKEY.
     */
    val MARKERS_CHARLIE_WHISKEY = intArrayOf(
        R.drawable.marker_red_charlie_whiskey,
        R.drawable.marker_orange_charlie_whiskey,
        R.drawable.marker_yellow_charlie_whiskey,
        R.drawable.marker_azure_charlie_whiskey,
        R.drawable.marker_blue_charlie_whiskey,
        R.drawable.marker_lime_charlie_whiskey,
        R.drawable.marker_green_charlie_whiskey,
        R.drawable.marker_violet_charlie_whiskey,
        R.drawable.marker_magenta_charlie_whiskey
    )

    /**
     * Combination set with suffix _charlie_yankee, in the nine-slot color order.
     */
    val MARKERS_CHARLIE_YANKEE = intArrayOf(
        R.drawable.marker_red_charlie_yankee,
        R.drawable.marker_orange_charlie_yankee,
        R.drawable.marker_yellow_charlie_yankee,
        R.drawable.marker_azure_charlie_yankee,
        R.drawable.marker_blue_charlie_yankee,
        R.drawable.marker_lime_charlie_yankee,
        R.drawable.marker_green_charlie_yankee,
        R.drawable.marker_violet_charlie_yankee,
        R.drawable.marker_magenta_charlie_yankee
    )

    /**
     * Combination set with suffix _delta_bravo, in the nine-slot color order.
     */
    val MARKERS_DELTA_BRAVO = intArrayOf(
        R.drawable.marker_red_delta_bravo,
        R.drawable.marker_orange_delta_bravo,
        R.drawable.marker_yellow_delta_bravo,
        R.drawable.marker_azure_delta_bravo,
        R.drawable.marker_blue_delta_bravo,
        R.drawable.marker_lime_delta_bravo,
        R.drawable.marker_green_delta_bravo,
        R.drawable.marker_violet_delta_bravo,
        R.drawable.marker_magenta_delta_bravo
    )

    /**
     * Combination set with suffix _sierra_charlie, the last array; as with every R.drawable value
     * here, the IDs are generated at build time, so they should be stored or compared only within
     * the same build.
     */
    val MARKERS_SIERRA_CHARLIE = intArrayOf(
        R.drawable.marker_red_sierra_charlie,
        R.drawable.marker_orange_sierra_charlie,
        R.drawable.marker_yellow_sierra_charlie,
        R.drawable.marker_azure_sierra_charlie,
        R.drawable.marker_blue_sierra_charlie,
        R.drawable.marker_lime_sierra_charlie,
        R.drawable.marker_green_sierra_charlie,
        R.drawable.marker_violet_sierra_charlie,
        R.drawable.marker_magenta_sierra_charlie
    )

    /**
     * Runs once, during the object's first initialization. When AppRegistry.DEBUG is true and the
     * sizes differ (for example ten colors against nine markers), the AssertionError is thrown
     * from the initializer and reaches the caller wrapped in ExceptionInInitializerError, and
     * later uses of TripRoute then fail with NoClassDefFoundError. When DEBUG is false, the &&
     * short-circuits and no sizes are compared. Only MARKERS is compared with ROUTE_COLORS; the
     * other marker arrays are never checked, so each must be kept at nine entries by hand.
     */
    init {
        // Marker sets are indexed in parallel with the route colors
        if (AppRegistry.DEBUG && ROUTE_COLORS.size != MARKERS.size) throw AssertionError()
    }
}
