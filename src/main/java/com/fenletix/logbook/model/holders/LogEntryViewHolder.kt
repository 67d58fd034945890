/*
 * Fills a log entry row from a LogEntry by running a fixed series of init helpers. Each helper
 * looks up its own views by id and sets formatted text, an icon or visibility. Every lookup uses a
 * safe call, so a layout without a given view just skips that field. Formatting draws on context
 * and the user's unit settings. The constructor's account supplies sign-in state for the sync
 * icon, and persistenceHelper supplies the narrative text.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.android.commons.model.realm.syncStatus
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.formatLatitude
import com.fenletix.android.commons.support.formatLongitude
import com.fenletix.android.commons.support.setImageOnBackgroundThread
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.helpers.narrativeMessage
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.logbook.support.dayNight
import com.fenletix.logbook.support.engine
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatDistance
import com.fenletix.logbook.support.formatPressure
import com.fenletix.logbook.support.formatSpeed
import com.fenletix.logbook.support.formatTemperature
import com.fenletix.logbook.support.hasFlag
import com.fenletix.logbook.support.icon
import com.fenletix.logbook.support.iconBitmap
import com.fenletix.logbook.support.lights
import com.fenletix.logbook.support.narrativeEnum
import com.fenletix.logbook.support.photoFile
import com.fenletix.logbook.support.sailsFractions
import com.fenletix.logbook.support.sea
import com.fenletix.logbook.support.sky
import com.fenletix.logbook.support.visibility
import com.fenletix.logbook.support.wind

class LogEntryViewHolder(private val account: IApplicationAccount,
                         private val persistenceHelper: PersistenceHelper,
                         itemView: View) : RealmObjectViewHolder(itemView) {
	override fun bindTo(item: Any?,
	                    selected: Boolean?,
	                    expanded: Boolean?,
	                    data: Bundle,
	                    action: (Any, Int) -> Unit) {
		super.bindTo(item, selected, expanded, data, action)
		// Items that are not a LogEntry, null included, get only what super.bindTo does; no field
		// here is touched.
		if (item is LogEntry) {
			// Sync status
			initSyncStatus(item)

			with(item) {
				// Common fields
				initCommonFields(item)

				// Engine
				itemView.findViewById<TextView>(R.id.text_log_entry_engine)?.text = engine(context, Decoration.UNITS_NA)

				// Weather
				initWeatherFields(item)

				// Sails
				itemView.findViewById<TextView>(R.id.text_log_entry_sails)?.text = sailsFractions { context.getString(it.nameId) }

				// Lights
				initLightsFields(item)

				// Narrative
				initNarrativeFields(item)

				// Photo
				initPhotoFields(item)
			}
		}
	}

	/**
	 * The sync icon is always set, but it is shown only when the account is signed in. Its
	 * resource id is also stored as the tag, so the current icon can be read back from the view.
	 */
	private fun initSyncStatus(entity: SynchronizableEntity) {
		itemView.findViewById<ImageView>(R.id.image_sync_status)?.also { imageView ->
			imageView.setImageResource(entity.syncStatus().iconId)
			imageView.tag = entity.syncStatus().iconId
			imageView.isVisible = account.isSignedIn
		}
	}

	private fun initCommonFields(entry: LogEntry) {
		// The location format is read from preferences on every bind, so a changed setting shows
		// up the next time a row is bound.
		val locationFormat = UnitPreferences.LocationFormat.get(context)
		itemView.findViewById<TextView>(R.id.text_log_entry_time)?.text = entry.formatTimestamp(Decoration.TIME)
		itemView.findViewById<TextView>(R.id.text_log_entry_latitude)?.text = entry.latitude.formatLatitude(locationFormat)
		itemView.findViewById<TextView>(R.id.text_log_entry_longitude)?.text = entry.longitude.formatLongitude(locationFormat)
		itemView.findViewById<TextView>(R.id.text_log_entry_heading)?.text = entry.getHeading().formatDegrees(context, Decoration.UNITS_NA)
		itemView.findViewById<TextView>(R.id.text_log_entry_speed)?.text = entry.getAnySpeed().formatSpeed(context, Decoration.UNITS_NA)
		itemView.findViewById<TextView>(R.id.text_log_entry_log)?.text = entry.log.formatDistance(context, Decoration.UNITS_NA)
	}

	private fun initWeatherFields(entry: LogEntry) {
		itemView.findViewById<TextView>(R.id.text_log_entry_wind)?.text = entry.wind(context)
		itemView.findViewById<TextView>(R.id.text_log_entry_sky)?.text = entry.sky(context)
		itemView.findViewById<TextView>(R.id.text_log_entry_sea)?.text = entry.sea(context)
		itemView.findViewById<TextView>(R.id.text_log_entry_temperature)?.text = entry.airTemperature.formatTemperature(context, Decoration.UNITS_NA)
		itemView.findViewById<TextView>(R.id.text_log_entry_pressure)?.text = entry.barometer.formatPressure(context, Decoration.UNITS_NA)
		itemView.findViewById<TextView>(R.id.text_log_entry_visibility)?.text = entry.visibility(context)
		// A null weather falls back to the SUN icons. The day or night variant is picked from the
		// entry's timestamp, and the !! throws if dayNight returns null for it.
		itemView.findViewById<ImageView>(R.id.image_log_entry_weather)?.also { imageView ->
			imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, (entry.weather ?: Weather.SUN).iconId(imageView.context.dayNight(entry.timestamp)!!)))
		}
	}

	private fun initLightsFields(entry: LogEntry) {
		itemView.findViewById<TextView>(R.id.text_log_entry_lights)?.text = entry.lights(context)
		itemView.findViewById<ImageView>(R.id.image_log_entry_lights)?.also { imageView ->
			imageView.setImageResource(entry.lights.icon())
			// The lights icon id is kept in the tag as well as being drawn, matching the sync
			// status icon.
			imageView.tag = entry.lights.icon()
		}
	}

	/**
	 * The plain narrative image and the flag image are mutually exclusive. A narrative whose enum
	 * hasFlag hides the plain image and shows the flag bitmap; any other narrative does the
	 * reverse.
	 */
	private fun initNarrativeFields(entry: LogEntry) {
		itemView.findViewById<TextView>(R.id.text_log_entry_narrative_message)?.text = persistenceHelper.narrativeMessage(entry)
		itemView.findViewById<TextView>(R.id.text_log_entry_narrative_comment)?.text = entry.comment
		itemView.findViewById<ImageView>(R.id.image_log_entry_narrative)?.also { imageView ->
			imageView.isGone = entry.narrativeEnum().hasFlag()
		}
		itemView.findViewById<ImageView>(R.id.image_log_entry_narrative_flag)?.also { imageView ->
			if (entry.narrativeEnum().hasFlag())
				// The bitmap is only replaced for flagged narratives; an unflagged one just hides
				// this view and leaves its old image in place.
				imageView.setImageBitmap(entry.narrativeEnum().iconBitmap(imageView.context))
			imageView.isVisible = entry.narrativeEnum().hasFlag()
		}
	}

	private fun initPhotoFields(entry: LogEntry) {
		// photo is non-null only when photoFile returns a file that exists on disk; the == true
		// comparison treats a null file as missing.
		val photo = entry.photoFile(context)
				.takeIf { it?.exists() == true }
		itemView.findViewById<ImageView>(R.id.image_log_entry_icon)?.also { imageView ->
			imageView.isGone = photo != null
		}
		itemView.findViewById<ImageView>(R.id.image_log_entry_photo)?.also { imageView ->
			if (photo != null) {
				// Loading is handed to setImageOnBackgroundThread along with a drawable resource.
				// The file's absolute path goes into the tag so the view records which photo it
				// was given.
				imageView.setImageOnBackgroundThread(photo, R.drawable.weather_day_clear)
				imageView.tag = photo.absolutePath
			}
			imageView.isVisible = photo != null
		}
	}
}
