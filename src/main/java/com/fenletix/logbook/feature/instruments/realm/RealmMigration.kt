/*
 * Migration step that deletes all HistoryData objects from the new realm.
 */
package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.migration.AutomaticSchemaMigration

fun migrateRemoveAllHistoryData(migrationContext: AutomaticSchemaMigration.MigrationContext) {
    migrationContext.newRealm.delete("HistoryData")
}
