/*
 * Builds the map info-window view for one log entry. The secondary constructor picks a layout by
 * entry type, inflates it into this LinearLayout, then runs every update step in a fixed chain.
 * Each step is an extension on LogEntry that fills only the views it finds, so a layout that lacks
 * a view simply skips that field. Shared state is limited to the inflated child views and the
 * view's context.
 */
package com.fenletix.logbook.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.setImage
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.helpers.narrativeMessage
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.dayNight
import com.fenletix.logbook.support.icon
import com.fenletix.logbook.support.latLng
import com.fenletix.logbook.support.engine
import com.fenletix.logbook.support.lights
import com.fenletix.logbook.support.photoFile
import com.fenletix.logbook.support.sailsFractions
import com.fenletix.logbook.support.wind
import com.fenletix.logbook.support.sky
import com.fenletix.logbook.support.sea
import com.fenletix.logbook.support.visibility
import com.fenletix.logbook.support.narrativeEnum
import com.fenletix.logbook.support.iconBitmap
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatSpeed
import com.fenletix.logbook.support.formatDistance
import com.fenletix.logbook.support.formatSmallDistance
import com.fenletix.logbook.support.fullName

/**
 * Has no layout of its own until the two-argument constructor inflates one.
 */
class LogEntryInfoWindow : LinearLayout {
	constructor(context: Context) : super(context)
	constructor(context: Context, persistenceHelper: PersistenceHelper, logEntry: LogEntry) : this(context) {
		// The `when` covers every LogEntryType, and MANUAL and AUTO share the generic layout.
		val layout = when (logEntry.type) {
			LogEntryType.NARRATIVE -> R.layout.view_log_entry_info_window_narrative
			LogEntryType.MAINTENANCE -> R.layout.view_log_entry_info_window_maintenance
			LogEntryType.LIGHTS -> R.layout.view_log_entry_info_window_lights
			LogEntryType.WEATHER -> R.layout.view_log_entry_info_window_weather
			LogEntryType.ENGINE -> R.layout.view_log_entry_info_window_engine
			LogEntryType.SAILS -> R.layout.view_log_entry_info_window_sails
			LogEntryType.PHOTO -> R.layout.view_log_entry_info_window_photo
			LogEntryType.MANUAL, LogEntryType.AUTO -> R.layout.view_log_entry_info_window
		}
		// Passing `this` as root attaches the inflated children directly to this view.
		View.inflate(context, layout, this)
		// All eight steps run for every type; each uses `apply`, so it returns the same LogEntry
		// and the chain can continue. findViewById returns null for views absent from the chosen
		// layout, and the `?.` then skips that assignment.
		logEntry.updateCommon()
				.updateManual()
				.updateEngine()
				.updateLights()
				.updateNarrative(persistenceHelper)
				.updatePhoto()
				.updateSails()
				.updateWeather()
	}

	private fun LogEntry.updateCommon() = apply {
		findViewById<TextView>(R.id.text_log_entry_time)?.text = formatTimestamp(Decoration.DATE_TIME)
		// The coordinate format is read from preferences each time a window is built, so a changed
		// setting shows up in the next window.
		val coordinatesFormat = UnitPreferences.LocationFormat.get(context)
		findViewById<TextView>(R.id.text_log_entry_position)?.text = latLng().format(coordinatesFormat)
		findViewById<TextView>(R.id.text_log_entry_comment)?.text = comment
	}

	private fun LogEntry.updateManual() = apply {
		findViewById<TextView>(R.id.text_log_entry_heading)?.text = compass.formatDegrees(context, Decoration.UNITS_NA)
		findViewById<TextView>(R.id.text_log_entry_cog)?.text = cog.formatDegrees(context, Decoration.UNITS_NA)
		findViewById<TextView>(R.id.text_log_entry_speed)?.text = speed.formatSpeed(context, Decoration.UNITS_NA)
		findViewById<TextView>(R.id.text_log_entry_sog)?.text = sog.formatSpeed(context, Decoration.UNITS_NA)
		findViewById<TextView>(R.id.text_log_entry_log)?.text = log.formatDistance(context, Decoration.UNITS_NA)
		findViewById<TextView>(R.id.text_log_entry_depth)?.text = depth.formatSmallDistance(context, Decoration.UNITS_NA)
		// An entry with no first mate or helm gets an empty string, which clears the field.
		findViewById<TextView>(R.id.text_log_entry_first_mate)?.text = firstMate?.fullName() ?: ""
		findViewById<TextView>(R.id.text_log_entry_helm)?.text = helm?.fullName() ?: ""
	}

	private fun LogEntry.updateEngine() = apply {
		findViewById<TextView>(R.id.text_log_entry_engine)?.text = engine(context, Decoration.UNITS_NA)
	}

	private fun LogEntry.updateLights() = apply {
		findViewById<TextView>(R.id.text_log_entry_lights)?.text = lights(context)
		findViewById<ImageView>(R.id.image_log_entry_lights)?.setImageResource(lights.icon())
	}

	private fun LogEntry.updateNarrative(persistenceHelper: PersistenceHelper) = apply {
		findViewById<TextView>(R.id.text_log_entry_narrative_message)?.text = persistenceHelper.narrativeMessage(this)
		// The image is set before the tint check. `narrativeEnum()` may be null, and the safe call
		// then compares null against the placeholder id.
		findViewById<ImageView>(R.id.image_log_entry_narrative)?.let { imageView ->
			imageView.setImageBitmap(narrativeEnum().iconBitmap(imageView.context))
			// Tint every icon except the empty placeholder
			if (narrativeEnum()?.iconId != R.drawable.ics_none) imageView.setColorFilter(0xFFFFFFFFL.toInt(), PorterDuff.Mode.MULTIPLY)
		}
	}

	private fun LogEntry.updatePhoto() = apply {
		findViewById<ImageView>(R.id.image_log_entry_photo)?.let { view ->
			val file = photoFile(view.context)?.takeIf { it.exists() }
			// The image view is collapsed rather than left empty, so it takes no space when there
			// is no photo.
			view.visibility = if (file != null) View.VISIBLE else View.GONE
			file?.also { view.setImage(it) }
		}
	}

	private fun LogEntry.updateSails() = apply {
		// The lambda turns each sail into its localized name through `nameId`, and sailsFractions
		// combines these names into one string.
		findViewById<TextView>(R.id.text_log_entry_sails)?.text = sailsFractions { context.getString(it.nameId) }
	}

	private fun LogEntry.updateWeather() = apply {
		findViewById<TextView>(R.id.text_log_entry_wind)?.text = wind(context)
		findViewById<TextView>(R.id.text_log_entry_sky)?.text = sky(context)
		findViewById<TextView>(R.id.text_log_entry_sea)?.text = sea(context)
		findViewById<TextView>(R.id.text_log_entry_visibility)?.text = visibility(context)
		// A null weather falls back to Weather.UNKNOWN for the icon. The `!!` throws
		// NullPointerException if dayNight() returns null.
		findViewById<ImageView>(R.id.image_log_entry_weather)?.setImageResource((weather ?: Weather.UNKNOWN).iconId(context.dayNight()!!))
	}
}
