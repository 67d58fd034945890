/*
 * Creates the ApiKey class with its key, name and timestamp fields during the move to schema
 * version 17, after reporting a status message.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.Date

fun migrateToVersion17(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
	val schema = realm.schema
	statusUpdater("Updating database schema...")
	// Creation runs only when ApiKey is absent, so a database that already has the class passes
	// through unchanged.
	if (!schema.contains("ApiKey")) {
		schema.create("ApiKey")
			.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
			.addField("name", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
			.addField("key", String::class.java, FieldAttribute.REQUIRED)
			.addField("synchronizedAt", Date::class.java, FieldAttribute.INDEXED)
			.addField("createdAt", Date::class.java, FieldAttribute.REQUIRED)
			.addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
			.addField("deletedAt", Date::class.java, FieldAttribute.INDEXED)
			.dump()
	}
}
