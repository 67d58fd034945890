/*
 * Adds search indexes to existing model classes for schema version 3. Every block uses a safe
 * lookup, so a class missing from the schema is skipped instead of failing.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm

fun migrateToVersion3(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
	realm.schema.also { schema ->
		statusUpdater("Updating database schema...")

		// Conversation gets indexes on _deviceId and deletedAt but loses synchronizedAt, unlike
		// the other classes, which keep that field and have it indexed.
		schema["Conversation"]?.dump()?.apply {
			addIndex("_deviceId")?.addIndex("deletedAt")
				?.removeField("synchronizedAt")
		}

		schema["LogEntry"]?.dump()?.apply {
			addIndex("_type")?.addIndex("synchronizedAt")
				?.addIndex("updatedAt")?.addIndex("deletedAt")
		}

		// Each class from here on has synchronizedAt, updatedAt and deletedAt indexed, plus its
		// own lookup fields such as names, types or timestamps.
		schema["MapOverlay"]?.dump()?.apply {
			addIndex("synchronizedAt")
				?.addIndex("updatedAt")?.addIndex("deletedAt")
		}
		schema["MapServer"]?.dump()?.apply {
			addIndex("displayed")?.addIndex("synchronizedAt")
				?.addIndex("updatedAt")?.addIndex("deletedAt")
		}
		schema["Message"]?.dump()?.apply {
			addIndex("timestamp")?.addIndex("_type")?.addIndex("read")
				?.addIndex("synchronizedAt")
				?.addIndex("updatedAt")?.addIndex("deletedAt")
		}
		schema["Person"]?.dump()?.apply {
			addIndex("firstName")?.addIndex("lastName")
				?.addIndex("synchronizedAt")
				?.addIndex("updatedAt")?.addIndex("deletedAt")
		}
		schema["PointOfInterest"]?.dump()?.apply {
			addIndex("name")
				?.addIndex("synchronizedAt")
				?.addIndex("updatedAt")?.addIndex("deletedAt")
		}
		schema["Trip"]?.dump()?.apply {
			addIndex("number")?.addIndex("openingTimestamp")
				?.addIndex("closingTimestamp")
				?.addIndex("synchronizedAt")
				?.addIndex("updatedAt")?.addIndex("deletedAt")
		}
		schema["Yacht"]?.dump()?.apply {
			addIndex("name")?.addIndex("_type")
				?.addIndex("synchronizedAt")
				?.addIndex("updatedAt")?.addIndex("deletedAt")
		}
	}
}
