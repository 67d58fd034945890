/*
 * Maps each command of the logbook to either a screen step, run against an Interaction, or a
 * background step, run against a Context, and offers several ways to trigger it. A direct call
 * runs the step in place. intend opens MainActivity when a screen step exists, and then runs any
 * background step. broadcast and pendingIntent send the command as an intent for running later.
 * Every route identifies the command by the constant's name in the "actionId" extra, so renaming a
 * constant changes the value every route sends.
 */
package com.fenletix.logbook.support

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AndroidRuntimeException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.api.ActionInterface
import com.fenletix.android.commons.api.Interaction
import com.fenletix.logbook.activities.MainActivity
import com.fenletix.logbook.feature.anchor_alarm.AnchorAction
import com.fenletix.logbook.feature.startingline.StartlineAction
import com.fenletix.logbook.feature.startingline.StartlineFragment
import com.fenletix.logbook.feature.tiles.TilesActions
import com.fenletix.logbook.feature.tiles.fragments.MapPagerFragment
import com.fenletix.logbook.feature.navigation.fragments.NavigationFragment
import com.fenletix.logbook.feature.navigation.fragments.RouteListFragment
import com.fenletix.logbook.fragments.AboutFragment
import com.fenletix.logbook.fragments.CockpitFragment
import com.fenletix.logbook.fragments.CompassFragment
import com.fenletix.logbook.fragments.ConversationListFragment
import com.fenletix.logbook.fragments.HtmlPageFragment
import com.fenletix.logbook.fragments.LightsSailsFragment
import com.fenletix.logbook.fragments.LogEntryDetailFragment
import com.fenletix.logbook.fragments.LogEntryListFragment
import com.fenletix.logbook.fragments.LogEntryMaintenanceFragment
import com.fenletix.logbook.fragments.MainPagerFragment
import com.fenletix.logbook.fragments.NarrativeListFragment
import com.fenletix.logbook.fragments.PeopleListFragment
import com.fenletix.logbook.fragments.PhotoFragment
import com.fenletix.logbook.fragments.PointOfInterestListFragment
import com.fenletix.logbook.fragments.SettingsFragment
import com.fenletix.logbook.fragments.TripListFragment
import com.fenletix.logbook.fragments.TripMapFragment
import com.fenletix.logbook.fragments.WeatherFragment
import com.fenletix.logbook.fragments.WindFragment
import com.fenletix.logbook.fragments.YachtListFragment
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.receivers.ControlBroadcastReceiver

/**
 * Each constant listed below sets exactly one of show or perform, and the other stays null. Which
 * one is set decides whether the intent routes below open MainActivity or the control receiver.
 */
enum class Action(private val show: ((Interaction) -> Unit)? = null,
				  private val perform: ((Context) -> Unit)? = null) : ActionInterface {
	NEW_ENGINE_ENTRY(show = Show::newEngineEntryDialog),
	NEW_LIGHTS_OR_SAILS_ENTRY(show = { v -> v.startWith(LightsSailsFragment()) }),
	NEW_ENTRY(show = { v -> v.startWith(LogEntryDetailFragment()) }),
	NEW_NARRATIVE_ENTRY(show = { v -> v.startWith(NarrativeListFragment()) }),
	NEW_PHOTO_ENTRY_FROM_IMAGE(show = { v -> v.startWith(PhotoFragment.create(PhotoFragment.Type.PICK_PHOTO)) }),
	NEW_PHOTO_ENTRY_WITH_CAMERA(show = { v -> v.startWith(PhotoFragment.create(PhotoFragment.Type.TAKE_PHOTO)) }),
	NEW_MAINTENANCE_ENTRY(show = { v -> v.startWith(LogEntryMaintenanceFragment()) }),
	NEW_WEATHER_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.UNKNOWN)) }),
	NEW_WEATHER_SUN_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.SUN)) }),
	NEW_WEATHER_SUN_CLOUDS_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.SUN_CLOUDS)) }),
	NEW_WEATHER_CLOUDS_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.CLOUDS)) }),
	NEW_WEATHER_SUN_RAIN_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.SUN_RAIN)) }),
	NEW_WEATHER_RAIN_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.RAIN)) }),
	NEW_WEATHER_THUNDER_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.THUNDER)) }),
	NEW_WEATHER_RAIN_SNOW_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.RAIN_SNOW)) }),
	NEW_WEATHER_FOG_ENTRY(show = { v -> v.startWith(WeatherFragment.create(Weather.FOG)) }),

	PERFORM_FETCH_MESSAGES(perform = Perform::fetchMessages),
	PERFORM_MAN_OVER_BOARD(show = { v -> v.startWith(CompassFragment.createMOB()) }),
	PERFORM_REGENERATE_TILES(perform = TilesActions::generate),
	PERFORM_SET_ANCHOR(show = AnchorAction::setDialog),
	PERFORM_RESET_ANCHOR(show = AnchorAction::resetDialog),
	PERFORM_TRIP_START(show = Show::startTripDialog),
	PERFORM_TRIP_PAUSE_RESUME(perform = Perform::pauseResumeTrip),
	PERFORM_TRIP_PAUSE(perform = Perform::pauseResumeTrip),
	PERFORM_TRIP_RESUME(perform = Perform::resumeTrip),
	PERFORM_TRIP_STOP(show = Show::stopTripDialog),

	STARTLINE_SHOW(show = { v -> v.startWith(MainPagerFragment.show(StartlineFragment::class)) }),
	/**
	 * Point A is passed as index 0 and point B as index 1 to the same dialog.
	 */
	STARTLINE_SET_POINT_A(show = { v -> StartlineAction.setPointDialog(v, 0) }),
	STARTLINE_SET_POINT_B(show = { v -> StartlineAction.setPointDialog(v, 1) }),
	STARTLINE_SET_MEASUREMENT(show = StartlineAction::setCogSogMeasurements),
	STARTLINE_SET_START(show = StartlineAction::setStart),

	/**
	 * The lambda is empty but not null, so intend and pendingIntent still treat this as a screen
	 * action and only bring MainActivity forward.
	 */
	SHOW_APPLICATION(show = { _ -> }),
	SHOW_ABOUT(show = { v -> v.goto(AboutFragment()) }),
	SHOW_COCKPIT(show = { v -> v.startWith(MainPagerFragment.show(CockpitFragment::class)) }),
	SHOW_COMPASS(show = { v -> v.startWith(MainPagerFragment.show(CompassFragment::class)) }),
	SHOW_COMPLETE_LOG_LIST(show = { v -> v.startWith(LogEntryListFragment()) }),
	SHOW_CONVERSATION_LIST(show = { v -> v.startWith(ConversationListFragment()) }),
	SHOW_HELP(show = { v -> v.startWith(HtmlPageFragment()) }),
	SHOW_HOME(show = { v -> v.startWith(MainPagerFragment()) }),
	SHOW_PERMISSION_REQUEST(show = { v -> v.startWith(MainPagerFragment.createLocationPermissionRequest()) }),
	SHOW_MAP_OVERLAY_LIST(show = { v -> v.startWith(MapPagerFragment()) }),
	SHOW_NARRATIVE_LIST(show = { v -> v.startWith(NarrativeListFragment()) }),
	SHOW_NAVIGATION(show = { v -> v.startWith(MainPagerFragment.show(NavigationFragment::class)) }),
	SHOW_PEOPLE_LIST(show = { v -> v.startWith(PeopleListFragment()) }),
	SHOW_POINT_OF_INTEREST_LIST(show = { v -> v.startWith(PointOfInterestListFragment()) }),
	SHOW_ROUTE_LIST(show = { v -> v.startWith(RouteListFragment()) }),
	SHOW_SETTINGS(show = { v -> v.goto(SettingsFragment()) }),
	SHOW_TRIP_LIST(show = { v -> v.startWith(TripListFragment()) }),
	SHOW_TRIP_LOG_LIST(show = Show::tripLogList),
	SHOW_MAP(show = { v -> v.startWith(TripMapFragment()) }),
	SHOW_YACHT_LIST(show = { v -> v.startWith(YachtListFragment()) }),
	SHOW_WIND(show = { v -> v.startWith(MainPagerFragment.show(WindFragment::class)) });

	/**
	 * A null interaction does nothing. Otherwise the screen step runs first, and the background
	 * step runs only if the same object is also a Context.
	 */
	override fun call(interaction: Interaction?) {
		if (interaction != null) {
			show?.invoke(interaction)
			// An Interaction that is not a Context silently skips perform, so a constant such as
			// PERFORM_FETCH_MESSAGES does nothing when called that way.
			if (interaction is Context)
				perform?.invoke(interaction)
		}
	}

	/**
	 * Used when the command comes from outside the activity. The screen step cannot run here
	 * without an Interaction, so it is deferred to MainActivity through the "actionId" extra.
	 */
	fun intend(context: Context) {
		if (show != null) {
			try {
				val intent = Intent(context, MainActivity::class.java)
				intent.putExtra("actionId", this.name)
				// NEW_TASK is needed because the given context may not be an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
			} catch (e: AndroidRuntimeException) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			// This runs even if the launch above failed. It asks the system to close open system
			// dialogs, such as the notification shade, so the opened screen is visible.
			context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
		}
		// This runs whether or not a screen step exists. With the current constants it is null
		// whenever show is set.
		perform?.invoke(context)
		// Every call to intend ends here, after both steps.
		context.broadcastUpdate()
	}

	/**
	 * Sends the command as an implicit broadcast with the custom CONTROL action, whichever step
	 * the constant has.
	 */
	fun broadcast(context: Context) {
		val intent = Intent("com.fenletix.logbook.action.CONTROL")
		intent.putExtra("actionId", this.name)
		context.sendBroadcast(intent)
	}

	/**
	 * Builds a PendingIntent that, when fired, reaches MainActivity for screen actions or
	 * ControlBroadcastReceiver for background ones.
	 */
	fun pendingIntent(context: Context): PendingIntent {
		return if (show != null) {
			val intent = Intent(context, MainActivity::class.java)
			intent.putExtra("actionId", this.name)
			intent.addFlags(0)
			// The ordinal is the request code. PendingIntents are matched by component and action,
			// not by extras, so without distinct codes every action would share one PendingIntent.
			// Inserting or reordering constants shifts these codes. FLAG_IMMUTABLE exists only
			// from API 23, so older versions pass 0.
			PendingIntent.getActivity(context, this.ordinal, intent, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
		} else {
			// Actions without a screen step target the receiver explicitly, so firing them does
			// not open MainActivity.
			val intent = Intent(context, ControlBroadcastReceiver::class.java)
			intent.putExtra("actionId", this.name)
			if (Build.VERSION.SDK_INT >= 23)
				PendingIntent.getBroadcast(context, this.ordinal, intent, PendingIntent.FLAG_IMMUTABLE)
			else
				PendingIntent.getBroadcast(context, this.ordinal, intent, 0)
		}
	}

	companion object {
		private val LOG_TAG = Action::class.simpleName
	}
}
