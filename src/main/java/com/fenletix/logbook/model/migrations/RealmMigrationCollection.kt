/*
 * Upgrades a Realm database schema step by step from the version stored on disk to the one
 * requested, running each per-version step at most once and in ascending order. Every step gets
 * the same status callback so it can report progress. If the steps end at a version other than the
 * requested one, the migration throws instead of leaving the schema half-matched. Equality is tied
 * to the class, not the instance.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.logbook.feature.navigation.realm.addNavigationEntitiesMigration
import com.fenletix.logbook.feature.tiles.model.addMapFileEntityMigration

import io.realm.DynamicRealm
import io.realm.RealmMigration

class RealmMigrationCollection(private val statusUpdater: (String) -> Unit) : RealmMigration {

    companion object {
        /**
         * Database version
         */
        val VERSION: Long = 19L
        /**
         * Logging tag
         */
        private val LOG_TAG: String? = RealmMigration::class.simpleName
    }

    /**
     * Migrate between schema changes
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Tracks the version reached so far. Each block runs only while the value is below its
        // target, then bumps it. For example, oldVersion 5 skips the first four blocks and runs
        // the steps for 6 through 19 in order.
        var version = oldVersion

        if (version < 2)
        {
            migrateToVersion2(realm, statusUpdater)
            version++
        }

        if (version < 3)
        {
            migrateToVersion3(realm, statusUpdater)
            version++
        }

        if (version < 4)
        {
            migrateToVersion4(realm, statusUpdater)
            version++
        }

        if (version < 5)
        {
            migrateToVersion5(realm, statusUpdater)
            version++
        }

        if (version < 6)
        {
            migrateToVersion6(realm, statusUpdater)
            version++
        }

        if (version < 7)
        {
            migrateToVersion7(realm, statusUpdater)
            version++
        }

        if (version < 8)
        {
            migrateToVersion8(realm, statusUpdater)
            version++
        }

        // The bump still counts as a step, so every later comparison stays aligned with its target
        // version.
        if (version < 9)
            // Version 9 has no migration step
            version++

        if (version < 10)
        {
            migrateToVersion10(realm, statusUpdater)
            version++
        }

        if (version < 11)
        {
            migrateToVersion11(realm, statusUpdater)
            version++
        }

        if (version < 12)
        {
            migrateToVersion12(realm, statusUpdater)
            version++
        }

        if (version < 13)
        {
            migrateToVersion13(realm, statusUpdater)
            version++
        }

        if (version < 14)
        {
            migrateToVersion14(realm, statusUpdater)
            version++
        }

        if (version < 15)
        {
            addNavigationEntitiesMigration(realm, statusUpdater)
            version++
        }

        if (version < 16)
        {
            migrateToVersion16(realm, statusUpdater)
            version++
        }

        if (version < 17)
        {
            migrateToVersion17(realm, statusUpdater)
            version++
        }

        if (version < 18)
        {
            migrateToVersion18(realm, statusUpdater)
            version++
        }

        if (version < 19)
        {
            addMapFileEntityMigration(realm, statusUpdater)
            version++
        }

        // Also trips when newVersion is below oldVersion: for example, old 19 and new 18 leave
        // version at 19.
        if (version != newVersion)
        {
            throw IllegalStateException("Migration missing from v${oldVersion} to v${newVersion}, stopped at v${version}")
        }
    }

    /**
     * All instances share one hash, regardless of the status callback they hold.
     */
    override fun hashCode(): Int = RealmMigrationCollection::class.java.hashCode()

    /**
     * Because the hashes always match, any two instances compare equal.
     */
    override fun equals(other: Any?): Boolean = other is RealmMigrationCollection && hashCode() == other.hashCode();

}
