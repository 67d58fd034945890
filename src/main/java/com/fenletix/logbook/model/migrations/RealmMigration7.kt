/*
 * Replaces Trip's firstTrip and _previousTrip links with a required, indexed groupId for schema
 * version 7.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.UUID

fun migrateToVersion7(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
	realm.schema.also { schema ->
		statusUpdater("Updating database schema...")

		// groupId is filled before firstTrip is removed, since the transform copies that trip's
		// id. A trip with no firstTrip gets a new random UUID.
		schema["Trip"]?.dump()
			?.addField("groupId", String::class.java, FieldAttribute.INDEXED, FieldAttribute.REQUIRED)
			?.transform { obj ->
				obj.setString("groupId", obj.getObject("firstTrip")?.getString("id")
					?: UUID.randomUUID().toString())
			}
			?.removeField("_previousTrip")
			?.removeField("firstTrip")
	}
}
