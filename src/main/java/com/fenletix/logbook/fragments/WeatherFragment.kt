/*
 * Form for weather log entries, built on the generic log entry form with a default entity of type
 * WEATHER. The two create factories choose the mode: one passes a weather name for a new entry,
 * the other passes an existing entry's id under the "id" key. onCreateView applies the weather
 * argument only for new entries, then runs init on the view.
 */
package com.fenletix.logbook.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.init
import com.fenletix.logbook.support.toWeather
import java.util.UUID

/**
 * Fragment to display form for modifying [LogEntry] instances of type [LogEntryType.WEATHER]
 */
class WeatherFragment : LogEntryFormFragment(R.layout.fragment_weather,
    R.string.weather,
    R.string.log_entry_question_save,
    R.string.log_entry_message_saved,
    R.string.log_entry_message_not_saved,
    R.string.log_entry_question_delete,
    R.string.log_entry_message_deleted,
    R.string.log_entry_message_not_deleted,
    LogEntry().apply { type = LogEntryType.WEATHER }) {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            if (new) {
                // For a new entry, the enum name that create(weather) stored under ARG_WEATHER is
                // turned back into a Weather.
                entity?.weather = arguments?.getString(ARG_WEATHER).toWeather()
            }

            // init runs for new and existing entries alike, after any weather value has been
            // assigned.
            init(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Hides the pause action that the base log entry menu provides.
        menu.findItem(R.id.action_log_entry_pause)?.isVisible = false
    }

    companion object {
        private const val ARG_WEATHER = "weather"

        /**
         * Creates a new instance for adding new log entry
         */
        fun create(weather: Weather) = WeatherFragment().apply {
            // Stores the enum's name string, which onCreateView reads back with toWeather.
            arguments = Bundle().apply { putString(ARG_WEATHER, weather.name) }
        }

        /**
         * Creates a new instance for modifying an existing log entry
         */
        fun create(logEntryId: UUID) = WeatherFragment().apply {
            // The id is stored as a string under the plain "id" key, and no weather argument is
            // set in this mode.
            arguments = Bundle().apply { putString("id", logEntryId.toString()) }
        }
    }
}
