/*
 * Presents live start-line data to data-bound views: course and speed over ground, true wind angle
 * and speed, the stored start line, and a result computed against it. onResume loads the start
 * line from preferences, then subscribes to the NMEA service and to preference changes. onPause
 * undoes both subscriptions in reverse order. Each location fix replaces the result using the
 * start line held at that moment. The format helpers give views fixed-width text, and a "not
 * available" string when a value is null.
 */
package com.fenletix.logbook.feature.startingline

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.formatDuration
import com.fenletix.android.commons.support.speedUnit
import com.fenletix.logbook.BR
import com.fenletix.logbook.R
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatSmallDistance
import com.fenletix.logbook.support.formatSpeed
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FragmentScope
class PartStartlineDataPresenter @Inject constructor(
	private val context: Context,
	private val nmeaService: NmeaService
) : BaseObservable(), FragmentConcern, SharedPreferences.OnSharedPreferenceChangeListener, LocationListener,
	WindListener {
	/**
	 * Set only when the attaching context implements Interaction, otherwise it stays null.
	 */
	private var interaction: Interaction? = null

	/**
	 * Each setter below stores the value and then notifies its BR id, so bound views refresh. A
	 * null value means no matching reading has arrived yet.
	 */
	@get:Bindable
	var cog: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.cog)
		}

	@get:Bindable
	var sog: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.sog)
		}

	@get:Bindable
	var twa: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.twa)
		}

	@get:Bindable
	var tws: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.tws)
		}

	/**
	 * Replaced on resume and on preference changes, and read by onLocationChanged for every fix.
	 */
	@get:Bindable
	var startline: Startline = Startline()
		set(value) {
			field = value
			notifyPropertyChanged(BR.startline)
		}

	@get:Bindable
	var result: StartlineResult = StartlineResult()
		set(value) {
			field = value
			notifyPropertyChanged(BR.result)
		}

	override fun onAttach(context: Context?) {
		if (context is Interaction)
			interaction = context
	}

	override fun onResume() {
		super.onResume()
		// The start line is reloaded before the service is registered, so the first fix after
		// resuming is computed against current settings.
		startline = StartLinePreference.get(context)
		// Callbacks are posted to the main looper, so the setters and their notifications run on
		// the main thread.
		nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
		PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
	}

	override fun onPause() {
		PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
		nmeaService.unregisterListener(this)
		super.onPause()
	}

	override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
		// A start line changed between fixes takes effect only at the next fix. The result does
		// not change until then.
		result = context.calculate(startline, location)
	}

	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {}

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
		// Only headings referenced to POSITIONING update cog. All other references are ignored.
		if (reference == Reference.POSITIONING)
			cog = heading
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
		if (reference == Reference.POSITIONING)
			sog = speed
	}

	override fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
		// Only true wind updates twa and tws. Apparent wind readings are dropped.
		if (reference == Wind.TRUE)
			twa = angle
	}

	override fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) {}
	override fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
		if (reference == Wind.TRUE)
			tws = speed
	}

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		// Only the start line key triggers a reload, and changes to other keys are ignored.
		if (key == StartLinePreference.getKey(context)) startline = StartLinePreference.get(context)
	}

	/**
	 * A null value gives the duration_na string. Otherwise the formatted text is left-padded to at
	 * least 5 characters, so a 4-character result gets one leading space, and longer text is not
	 * cut.
	 */
	fun formatDuration(value: Long?): String = value?.formatDuration(
		unit = TimeUnit.MILLISECONDS
	)
		?.padStart(5) ?: context.getString(R.string.duration_na)

	/**
	 * Pads to at least 4 characters. Null falls back to the int3_na string.
	 */
	fun formatDegrees(value: Double?) = value?.formatDegrees(context = context, decoration = Decoration.PLAIN)
		?.padStart(4) ?: context.getString(R.string.int3_na)

	/**
	 * Small distances and speeds both fall back to float21_na when null.
	 */
	fun formatSmallDistance(value: Double?) =
		value?.formatSmallDistance(context = context, decoration = Decoration.PLAIN)
			?.padStart(4) ?: context.getString(R.string.float21_na)

	fun formatSpeed(value: Double?) = value?.formatSpeed(context = context, decoration = Decoration.PLAIN)
		?.padStart(4) ?: context.getString(R.string.float21_na)

	fun speedUnits(): String = context.speedUnit()
}
