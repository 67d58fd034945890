/*
 * Removes the messages field from Conversation for schema version 5; a database without
 * Conversation is left unchanged.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm

fun migrateToVersion5(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
	realm.schema.also { schema ->
		statusUpdater("Updating database schema...")

		schema["Conversation"]?.dump()?.apply {
			removeField("messages")
		}
	}
}
