/*
 * Adds display and download flags to the map classes for schema version 4 and fills existing rows
 * through transform.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm

fun migrateToVersion4(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
	realm.schema.also { schema ->
		statusUpdater("Updating database schema...")

		schema["MapOverlay"]?.dump()?.apply {
			addField("displayed", Boolean::class.java)?.transform { obj ->
				obj.setBoolean("displayed", false)
			}
		}

		schema["MapServer"]?.dump()?.apply {
			// Each transform follows the addField it fills, so existing servers get system false
			// and downloadable true. downloadUrl has no transform and stays null.
			addField("system", Boolean::class.java)?.transform { obj ->
				obj.setBoolean("system", false)
			}?.addField("downloadable", Boolean::class.java)?.transform { obj ->
				obj.setBoolean("downloadable", true)
			}?.addField("downloadUrl", String::class.java)
		}
	}
}
