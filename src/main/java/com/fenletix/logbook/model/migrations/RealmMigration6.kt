/*
 * Adds a firstMate link to Person on LogEntry for schema version 6.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm

fun migrateToVersion6(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
	realm.schema.also { schema ->
		statusUpdater("Updating database schema...")

		// Person must exist: the !! below throws otherwise.
		val person = realm.schema["Person"]

		schema["LogEntry"]?.dump()?.apply {
			addRealmObjectField("firstMate", person!!)
		}
	}
}
