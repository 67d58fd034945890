/*
 * Builds a guided showcase over the views of StartlineFragment. The common items explain the
 * start-line buttons, the NMEA indicator, the countdown and the time-to-burn value. The running
 * items explain the compass values, plus a map shortcut when the activity implements Interaction.
 * The common items are added before the running ones under the SHOWCASE_STARTLINE key. Dismissing
 * the time-to-burn item marks SHOWCASE_STARTLINE as used. Dismissing the map item marks
 * SHOWCASE_STARTLINE_RUNNING as used.
 */
package com.fenletix.logbook.feature.startingline

import android.view.Gravity
import com.fenletix.android.commons.api.Interaction
import com.fenletix.logbook.feature.help.build
import com.fenletix.logbook.feature.help.wrapper
import com.fenletix.logbook.preferences.MapPreferences
import com.fenletix.logbook.support.Action
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.shape.Shapes

/**
 * These keys are passed to wrapper and to setSingleUse to record which showcase has been shown.
 */
const val SHOWCASE_STARTLINE = "showcaseStartline"
const val SHOWCASE_STARTLINE_RUNNING = "showcaseStartlineRunning"
const val SHOWCASE_MAP_STARTLINE = "showcaseMapStartline"

/**
 * Returns null without building anything when the fragment has no activity. The reset flag is
 * passed through to wrapper.
 */
fun StartlineFragment.showcase(reset: Boolean): MaterialShowcaseSequence? = activity?.let { a ->
	fun buildCommon() = listOf(
		build(binding.actionSetStartlinePointA,
			"Use this button to set the start line coordinates you will cross with your port side.<br/><br/>"
					+ "The button will turn green when coordinates are set."),
		build(binding.actionSetStartlinePointB,
			"Use this button to set the start line coordinates you will cross with your starboard side.<br/><br/>"
					+ "The button will turn green when coordinates are set."),
		build(binding.actionSetStartlineMasurement,
			"Use this button to measure or manually enter optimal COG and SOG you sail to the startline.<br/><br"
					+ "/>"
					+ "The button will turn green when measurements are set."),
		build(binding.actionSetStartlineStart,
			"Use this button to enter start time.<br/><br/>"
					+ "The button will turn green when start time is set."),
		build(binding.nmea,
			"This indicates whether NMEA data are available. " +
					"In such a case, wind will be taken into account, if provided. Also The <em>TWA</em> and " +
					"<em>TWS</em> values will be shown."),
		build(binding.data.layoutCoundtown,
			"This shows countdown to the start time.", "Count down"),
		build(binding.data.layoutTimetoburn,
			"This value shows, given your measured optimal SOG and COG, the time you are ahead (+) or " +
					"behind (-) the optimal line to cross the startline. Ideally this number should always be a " +
					"couple of " +
					"seconds negative.", "Time to burn",
			onDismiss = { MaterialShowcaseView.setSingleUse(a, SHOWCASE_STARTLINE) })
	)

	// listOfNotNull drops the map item when the activity is not an Interaction, leaving four
	// running items.
	fun buildRunning() = listOfNotNull(
		build(binding.compass.valueTop,
			"Here the distance to the starline will be shown"),
		build(binding.compass.valueLeft,
			"Here the distance to the start layline on the port side will be shown.<br/><br/>" +
					"Crossing this layline will cause some calculations and values to be voided."),
		build(binding.compass.valueRight,
			"Here the distance to the start layline on the starboard side will be shown.<br/><br/>" +
					"Crossing this layline will cause some calculations and values to be voided."),
		build(binding.compass.layoutCompass,
			"The 2 point show the bearing to the start line ends.",
			gravity = Gravity.BOTTOM or Gravity.END, shape = Shapes.CIRCLE),
		if (a is Interaction)
			build(binding.root,
				"You can also checkout the visualization on the map",
				shape = Shapes.NO_SHAPE,
				onDismiss = { MaterialShowcaseView.setSingleUse(a, SHOWCASE_STARTLINE_RUNNING) },
				action = "Goto map") {
				// The action stores a map zoom level and locks the map to the location before it
				// asks for the map to be shown.
				MapPreferences.Zoom.set(a, 13f)
				MapPreferences.LocationLocked.set(a, true)
				Action.SHOW_MAP.call(a)
			}
		else null
	)

	// Common items go first, so the time-to-burn item, which marks SHOWCASE_STARTLINE as used,
	// sits between the two groups.
	wrapper(SHOWCASE_STARTLINE, reset) {
		buildCommon().forEach(this::addSequenceItem)
		buildRunning().forEach(this::addSequenceItem)
	}
}
