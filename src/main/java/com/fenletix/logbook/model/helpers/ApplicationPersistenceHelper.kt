/*
 * Sets up the app's Realm database and adds change notifications and a sync-marker reset on top of
 * PersistenceHelper. configure initialises Realm once per instance, installs a default
 * configuration with the schema version and migrations, and compacts the file. listenToChanges
 * turns each batch of updates into distinct pairs of entity class and id. clearSynchronizedData
 * empties synchronizedAt on seven entity types in a single transaction.
 */
package com.fenletix.logbook.model.helpers

import android.content.Context
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.model.migrations.RealmMigrationCollection
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.model.realm.Yacht
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.UUID
import javax.inject.Inject
import kotlin.reflect.KClass

open class ApplicationPersistenceHelper @Inject constructor(override val context: Context) : PersistenceHelper() {
    companion object {
        /**
         * Test runs use a separate file name, so they do not share data with the normal database.
         */
        val REALM_NAME = if (RuntimeConfig.testing) "logbook-test.realm" else "logbook.realm"
    }

    /**
     * This flag is set only after configuration finishes, so a later call returns without touching
     * Realm again.
     */
    private var configured = false

    override fun configure(statusUpdater: (String) -> Unit) {
        if (!configured) {
            Realm.init(context)
            val configuration = RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(RealmMigrationCollection.VERSION)
                .migration(RealmMigrationCollection(statusUpdater))
                .build()
            Realm.setDefaultConfiguration(configuration)
            // Compaction runs on the first configure of each instance, using the same
            // configuration just made default.
            Realm.compactRealm(configuration)
            configured = true
        }
    }

    override fun listenToChanges(listener: (List<Pair<KClass<out Entity>, UUID>>) -> Unit) {
        // Entries with a null id are dropped and the rest deduplicated by class simple name and
        // id, so two updates to Trip id A in one batch give one pair.
        updates.subscribe { changes ->
            listener(changes.filter { it.second != null }
                .map { it.first to it.second!! }
                .distinctBy { it.first.simpleName + ":" + it.second })
        }
    }

    override fun clearSynchronizedData() {
        use { realm ->
            realm.executeTransaction { r ->
                listOf(
                    r.where(LogEntry::class.java).isNotNull("synchronizedAt").findAll(),
                    r.where(MapOverlay::class.java).isNotNull("synchronizedAt").findAll(),
                    r.where(Message::class.java).isNotNull("synchronizedAt").findAll(),
                    r.where(Person::class.java).isNotNull("synchronizedAt").findAll(),
                    r.where(PointOfInterest::class.java).isNotNull("synchronizedAt").findAll(),
                    r.where(Trip::class.java).isNotNull("synchronizedAt").findAll(),
                    r.where(Yacht::class.java).isNotNull("synchronizedAt").findAll()
                ).flatten().filterIsInstance<SynchronizableEntity>().forEach {
                    // filterIsInstance keeps only synchronizable results; afterwards none of those
                    // records carries a synchronizedAt value.
                    it.synchronizedAt = null
                }
            }
        }
    }
}
