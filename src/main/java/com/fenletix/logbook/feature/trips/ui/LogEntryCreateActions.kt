/*
 * Enumerates the actions for creating a new log entry, each carrying a FabProperties built from an
 * icon, a label string resource and an uppercase identifier.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.filled.Brightness7
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.PhotoCamera
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.logbook.feature.trips.R

/**
 * Declaration order sets each entry's ordinal and the order of entries, so reordering changes
 * anything that iterates over them or stores ordinals.
 */
enum class LogEntryCreateActions(val fab: FabProperties) {
	/**
	 * Each identifier string differs from every other entry's, so it tells actions apart
	 * independently of the localized label.
	 */
	TakePhoto(FabProperties(Icons.Default.PhotoCamera,R.string.photo_take, "NEW_PHOTO_TAKE_LOG_ENTRY")),
	ChoosePhoto(FabProperties(Icons.Default.Photo, R.string.photo_pick, "NEW_PHOTO_PICK_LOG_ENTRY")),
	CreatePositionFix(FabProperties(Icons.Default.MyLocation, R.string.position_fix, "NEW_POSITION_FIX_LOG_ENTRY")),
	CreateNarrative(FabProperties(Icons.AutoMirrored.Filled.Assignment, R.string.narrative, "NEW_NARRATIVE_LOG_ENTRY")),
	CreateWeather(FabProperties(Icons.Default.Brightness7, R.string.weather, "NEW_WEATHER_LOG_ENTRY")),
	CreateLightsAndSails(FabProperties(Icons.Default.Lightbulb, R.string.lights_and_sails, "NEW_LIGHTS_SAILS_ENGINE_LOG_ENTRY")),
	/**
	 * CreateManual takes the generic log_entry_new label rather than one named after an entry
	 * type.
	 */
	CreateManual(FabProperties(Icons.Default.ContentPaste, R.string.log_entry_new, "NEW_MANUAL_LOG_ENTRY")),
}
