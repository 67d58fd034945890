/*
 * Rewrites an old narrative prefix in stored LogEntry objects for schema version 18.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm
import java.util.Date

fun migrateToVersion18(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
	realm.schema.also { schema ->
		statusUpdater("Updating database schema...")

		schema["LogEntry"]?.dump()
			?.transform { obj ->
				val narrative = obj.getString("narrative")
				// Null narratives and narratives without the prefix are left alone. When one
				// matches, FIRE_WITH_DANGEROUS_GOODS_DISTINGUISHED_X becomes FIRE_DISTINGUISHED_X,
				// and updatedAt is set to the current time.
				if (narrative != null && narrative.startsWith("FIRE_WITH_DANGEROUS_GOODS_DISTINGUISHED")) {
					obj.setString("narrative", narrative.replace("FIRE_WITH_DANGEROUS_GOODS_DISTINGUISHED", "FIRE_DISTINGUISHED"))
					obj.setDate("updatedAt", Date())
				}
			}
	}
}
