/*
 * Adds a firstMate link to Person on Trip for schema version 8.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm

fun migrateToVersion8(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
	realm.schema.also { schema ->
		statusUpdater("Updating database schema...")

		// The !! throws if Person is missing.
		val person = realm.schema["Person"]

		schema["Trip"]?.dump()?.apply {
			addRealmObjectField("firstMate", person!!)
		}
	}
}
