/*
 * Groups app-wide settings as singleton Preferences objects, each bound to a string-resource key
 * and a default given either inline or as a resource id. Only Units passes an extra lambda taking
 * a context and the chosen value. For any choice other than CUSTOM, that lambda copies the
 * preset's non-null unit fields into the matching UnitPreferences entries, so a preset overwrites
 * the per-quantity units while CUSTOM leaves them as they are.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.CollectionPreferences
import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Feature

object ApplicationPreferences {

	object Ringtone : Preferences<String>(String::class, R.string.preferences_notification_sound_key, "")

	object Storage : Preferences<Int>(Int::class, R.string.preferences_storage_key, defaultValue = 0)

	/**
	 * The fully qualified name is needed because this nested object is itself called Units and
	 * would otherwise shadow the enum of the same name.
	 */
	object Units : Preferences<com.fenletix.logbook.preferences.Units>(com.fenletix.logbook.preferences.Units::class,
			R.string.preferences_units_key,
			R.string.preferences_units_default,
			{ context, value ->
				when {
					// CUSTOM yields Unit and writes nothing, so whatever per-quantity units are
					// already set stay in place.
					value == com.fenletix.logbook.preferences.Units.CUSTOM -> Unit
					else -> {
						// Each field is applied only when non-null, so a preset whose speedUnit is
						// null leaves UnitPreferences.Speed untouched while the other fields are
						// still written.
						value.areaUnit?.let { UnitPreferences.Area.set(context, it) }
						value.distanceUnit?.let { UnitPreferences.Distance.set(context, it) }
						value.distanceSmallUnit?.let { UnitPreferences.DistanceSmall.set(context, it) }
						value.lengthUnit?.let { UnitPreferences.Length.set(context, it) }
						value.speedUnit?.let { UnitPreferences.Speed.set(context, it) }
					}
				}
			}
	)

	object GpsMinimalAccuracy : Preferences<Int>(Int::class, R.string.preferences_min_accuracy_key,
			defaultId = R.integer.preferences_min_accuracy_default)

	object LastMessagePoll : Preferences<Long>(Long::class, R.string.preferences_message_last_poll_key, 0L)

	object SendUsageData : Preferences<Boolean>(Boolean::class, R.string.preferences_send_logs_key,
			R.bool.preferences_send_logs_default)

	object MockLocation : Preferences<Boolean>(Boolean::class, R.string.preferences_mock_location_key,
			R.bool.preferences_mock_location_default)

	object BackgroundImage : Preferences<Boolean>(Boolean::class, R.string.preferences_background_image_key,
			R.bool.preferences_background_image_default)

	object LargeDataWithoutWifi : Preferences<Boolean>(Boolean::class, R.string.preferences_large_data_without_wifi_key,
			R.bool.preferences_large_data_without_wifi_default)

	object NavigationDrawerLearned : Preferences<Boolean>(Boolean::class, R.string.preferences_navigation_drawer_learned, false)

	object VersionOpened : Preferences<Int>(Int::class, R.string.preferences_version_opened_key, defaultValue = 0)

	object VersionRequired : Preferences<Int>(Int::class, R.string.preferences_version_required_key, defaultValue = 0)

	object VersionReminded : Preferences<Int>(Int::class, R.string.preferences_version_reminded_key, defaultValue = 0)

	/**
	 * The spread operator turns the array into the vararg default, so CSV_EXPORT and GPX_EXPORT
	 * make up the collection's starting contents.
	 */
	object UserFeatures : CollectionPreferences<Feature>(Feature::class, R.string.preferences_user_features_key,
			*arrayOf(Feature.CSV_EXPORT, Feature.GPX_EXPORT))

	object ExpertMode : Preferences<Boolean>(Boolean::class, R.string.preferences_expert_mode_key,
			R.bool.preferences_expert_mode_default)
}
