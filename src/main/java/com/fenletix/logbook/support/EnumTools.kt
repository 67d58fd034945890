/*
 * Turns stored strings and Android resource ids into the app's enum values. Most single-value
 * converters compare upper-cased names and fall back to a default constant, so unknown or null
 * text still gives a usable value. The list converters treat each character as a key and collect
 * the matching constants. The two action converters return null instead, so callers must handle a
 * missing match. The functions share no state and can be called in any order.
 */
package com.fenletix.logbook.support

import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Feature
import com.fenletix.logbook.model.enums.Light
import com.fenletix.logbook.model.enums.Narrative
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.model.enums.Sail
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.enums.YachtType
import java.util.Locale

/**
 * Both sides are upper-cased, so "sun", "Sun" and "SUN" all find a constant named SUN; null never
 * matches and yields UNKNOWN.
 */
fun String?.toFeature(): Feature = Feature.values().firstOrNull { it.name.toUpperCase(Locale.getDefault()) == this?.toUpperCase(Locale.getDefault()) }
        ?: Feature.UNKNOWN

// Every character of the string is a light key
fun String?.toLights(): List<Light> = (this?.toUpperCase(Locale.getDefault())
        ?.mapNotNull { c -> Light.values().firstOrNull { it.key == c.toString() } }
        ?.distinct() ?: emptyList())

// Matches either the plain name or the name followed by a "[...]" suffix
fun String?.toNarrative(): Narrative? = this?.toUpperCase(Locale.getDefault())
        ?.let { key ->
            Narrative.values().firstOrNull {
                // Only the input is upper-cased here, while the constant name is used as is; null
                // input or no match returns null rather than a default.
                key == it.name || key.startsWith("${it.name}[")
            }
        }

/**
 * Any unmatched or null name maps to POI_MARKER_PRICE_TAG_EXPORT, so the result is never null.
 */
fun String?.toPoiIcon(): PoiIcon = PoiIcon.values().firstOrNull { it.name.toUpperCase(Locale.getDefault()) == this?.toUpperCase(Locale.getDefault()) }
        ?: PoiIcon.POI_MARKER_PRICE_TAG_EXPORT

// Every character of the string is a sail key
fun String?.toSails(): List<Sail> = (this?.toUpperCase(Locale.getDefault())
        ?.mapNotNull { c -> Sail.values().firstOrNull { it.key == c.toString() } }
        ?.distinct() ?: emptyList())

/**
 * Case-insensitive name match; unmatched or null input falls back to OTHER.
 */
fun String?.toYachtType(): YachtType = YachtType.values().firstOrNull { it.name.toUpperCase(Locale.getDefault()) == this?.toUpperCase(Locale.getDefault()) }
        ?: YachtType.OTHER

/**
 * Case-insensitive name match; unmatched or null input falls back to UNKNOWN.
 */
fun String?.toWeather(): Weather = Weather.values().firstOrNull { it.name.toUpperCase(Locale.getDefault()) == this?.toUpperCase(Locale.getDefault()) }
        ?: Weather.UNKNOWN

/**
 * Unlike the converters above, this match is case-sensitive and exact, so "show_map" does not
 * match SHOW_MAP and returns null.
 */
fun String.toAction(): Action? {
    return Action.values().firstOrNull { it.name == this }
}

/**
 * Maps the id of a menu item or view to its action; any id not listed returns null so callers can
 * ignore it.
 */
fun Int.toAction(): Action? {
    return when (this) {
        R.id.action_show_navigation -> Action.SHOW_NAVIGATION
        R.id.action_show_map -> Action.SHOW_MAP
        R.id.action_show_wind -> Action.SHOW_WIND
        R.id.action_show_compass -> Action.SHOW_COMPASS
        R.id.action_show_startline -> Action.STARTLINE_SHOW
        R.id.action_show_trip_list -> Action.SHOW_TRIP_LIST
        R.id.action_show_log_list -> Action.SHOW_TRIP_LOG_LIST
        R.id.action_show_complete_log_list -> Action.SHOW_COMPLETE_LOG_LIST
        R.id.action_show_people_list -> Action.SHOW_PEOPLE_LIST
        R.id.action_show_yacht_list -> Action.SHOW_YACHT_LIST
        R.id.action_show_poi_list -> Action.SHOW_POINT_OF_INTEREST_LIST
        R.id.action_show_conversation_list -> Action.SHOW_CONVERSATION_LIST
        R.id.action_show_routes -> Action.SHOW_ROUTE_LIST

        R.id.action_new_entry -> Action.NEW_ENTRY
        R.id.action_new_narrative_entry -> Action.NEW_NARRATIVE_ENTRY
        R.id.action_new_lights_sails_entry -> Action.NEW_LIGHTS_OR_SAILS_ENTRY
        R.id.action_new_weather_entry -> Action.NEW_WEATHER_ENTRY
        R.id.action_new_engine_entry -> Action.NEW_ENGINE_ENTRY

        R.id.action_trip_start -> Action.PERFORM_TRIP_START
        R.id.action_trip_resume -> Action.PERFORM_TRIP_RESUME
        R.id.action_trip_pause -> Action.PERFORM_TRIP_PAUSE
        R.id.action_trip_pause_resume -> Action.PERFORM_TRIP_PAUSE_RESUME
        R.id.action_trip_stop -> Action.PERFORM_TRIP_STOP
        R.id.action_man_over_board -> Action.PERFORM_MAN_OVER_BOARD
        R.id.action_set_anchor -> Action.PERFORM_SET_ANCHOR
        R.id.action_reset_anchor -> Action.PERFORM_RESET_ANCHOR

        R.id.action_set_startline_start -> Action.STARTLINE_SET_START
        R.id.action_set_startline_masurement -> Action.STARTLINE_SET_MEASUREMENT
        R.id.action_set_startline_point_a -> Action.STARTLINE_SET_POINT_A
        R.id.action_set_startline_point_b -> Action.STARTLINE_SET_POINT_B

        R.id.action_cockpit -> Action.SHOW_COCKPIT
        R.id.action_show_map_overlay_list -> Action.SHOW_MAP_OVERLAY_LIST
        R.id.action_show_help -> Action.SHOW_HELP
        R.id.action_show_settings -> Action.SHOW_SETTINGS

        // Picking a photo starts from an existing image, while both photo-take ids below open the
        // camera.
        R.id.action_photo_pick -> Action.NEW_PHOTO_ENTRY_FROM_IMAGE
        R.id.action_photo_take -> Action.NEW_PHOTO_ENTRY_WITH_CAMERA
        // A second id that leads to the same camera action as action_photo_take.
        R.id.action_new_photo_entry -> Action.NEW_PHOTO_ENTRY_WITH_CAMERA

        // Each weather id picks an action for one fixed weather kind.
        R.id.action_weather_sun -> Action.NEW_WEATHER_SUN_ENTRY
        R.id.action_weather_sun_clouds -> Action.NEW_WEATHER_SUN_CLOUDS_ENTRY
        R.id.action_weather_sun_rain -> Action.NEW_WEATHER_SUN_RAIN_ENTRY
        R.id.action_weather_rain_snow -> Action.NEW_WEATHER_RAIN_SNOW_ENTRY
        R.id.action_weather_clouds -> Action.NEW_WEATHER_CLOUDS_ENTRY
        R.id.action_weather_rain -> Action.NEW_WEATHER_RAIN_ENTRY
        R.id.action_weather_thunder -> Action.NEW_WEATHER_THUNDER_ENTRY
        R.id.action_weather_fog -> Action.NEW_WEATHER_FOG_ENTRY
        else -> null
    }
}
