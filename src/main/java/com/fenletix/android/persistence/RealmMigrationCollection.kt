/*
 * Collects migration callbacks and runs them when Realm performs an automatic schema migration.
 * The registered callbacks run in registration order, then the single test callback. The context
 * is kept afterwards for inspection.
 */
package com.fenletix.android.persistence

import android.util.Log
import com.fenletix.android.support.AppRegistry
import io.realm.kotlin.migration.AutomaticSchemaMigration

/**
 * Singleton registration of automatic migrations done when opening a Realm database
 */
object RealmMigrationCollection : AutomaticSchemaMigration {
    private val LOG_TAG = RealmMigrationCollection::class.simpleName
    /**
     * Duplicates are kept and run once per registration.
     */
    val migrationRegistry = mutableListOf<(AutomaticSchemaMigration.MigrationContext) -> Unit>()

    /**
     * Holds only one callback; each setTestMigration call replaces the previous one.
     */
    private var manualMigration: ((AutomaticSchemaMigration.MigrationContext) -> Unit)? = null

    /**
     * Last executed migration (for test)
     */
    var lastMigrationContext: AutomaticSchemaMigration.MigrationContext? = null

    override fun migrate(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        // Logs the old and new schema versions only in debug builds.
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Migrating realm ${migrationContext.oldRealm.schemaVersion()} -> ${migrationContext.newRealm.schemaVersion()}")
        migrationRegistry.forEach { it.invoke(migrationContext) }
        manualMigration?.invoke(migrationContext)
        // Set only after every callback returned, so a throwing callback leaves the previous
        // context in place.
        lastMigrationContext = migrationContext
    }

    /**
     * Register new migration
     */
    fun register(migration: (AutomaticSchemaMigration.MigrationContext) -> Unit) = migrationRegistry.add(migration)

    /**
     * Register manual migration TEST method
     */
    fun setTestMigration(migrate: (AutomaticSchemaMigration.MigrationContext) -> Unit) {
        this.manualMigration = migrate
    }
}
