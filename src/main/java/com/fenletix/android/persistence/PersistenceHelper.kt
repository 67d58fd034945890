/*
 * Opens and holds one Realm database for the app, whose schema is ConfigItem plus the schemas of
 * every RealmPlugin in AppRegistry.plugins. The companion keeps process-wide state: the write-once
 * schema version, the configured flag, and an Rx pipeline that batches entity change notices for
 * listeners. Reading realm first runs configure, which renames a legacy file, copies in a test
 * realm from external storage if one exists, and compacts within a 14-day rateLimit window. backup
 * finds the version of the stored file and copies it aside when it is older than the configured
 * version.
 */
package com.fenletix.android.persistence

import android.content.Context
import android.util.Log
import com.fenletix.android.fs.externalStorageAppDirectory
import com.fenletix.android.fs.namedFile
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.rateLimit
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.TypedRealmObject
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

@Singleton
class PersistenceHelper @Inject constructor(
    @ApplicationContext
    private val context: Context
) {
    companion object {
        private val LOG_TAG = PersistenceHelper::class.simpleName

        const val REALM_NAME = "db.realm"
        const val TEST_REALM = "test.realm"

        val schemas: Set<KClass<out TypedRealmObject>> by lazy {
            (listOf(ConfigItem::class) + AppRegistry.plugins.filterIsInstance<RealmPlugin>()
                .flatMap { it.schema }).toSet()
        }

        var configured = false
        var internalVersion: Long? = null
        /**
         * Write-once: only the first assignment is kept, and a read before any assignment throws
         * IllegalArgumentException.
         */
        var version: Long
            get() = internalVersion ?: throw IllegalArgumentException("Realm version was not set")
            set(value) {
                if (internalVersion == null) {
                    internalVersion = value
                }
            }

        /**
         * Built anew on each read, so version must be set before realm, configure's compaction or
         * this config is used.
         */
        private val config: RealmConfiguration
            get() = RealmConfiguration.Builder(schemas).name(REALM_NAME).schemaVersion(version)
                .migration(RealmMigrationCollection).build()

        private val update = PublishSubject.create<Pair<KClass<out SynchronizableEntity>, RealmUUID?>>()
        /**
         * publish().refCount() shares one upstream between the debounce trigger and the buffer, so
         * each buffered list closes once no update has arrived for 2 seconds.
         */
        private val burstyMulticast = update.publish().refCount()
        private val burstyDebounced = burstyMulticast.debounce(2, TimeUnit.SECONDS)
        // Collects bursts of updates into a single list once they settle
        private val updates = burstyMulticast.buffer(burstyDebounced)

        /**
         * Entries with a null id are dropped and repeats are merged by class simple name plus id.
         * For example, three updates for one entity within a burst reach the listener once.
         * Disposing the returned Disposable stops delivery.
         */
        fun listenToChanges(listener: (List<Pair<KClass<out Entity>, UUID>>) -> Unit): Disposable =
            updates.subscribe { changes ->
                changes.filter { it.second != null }
                    .map { (cls, uuid) -> cls to uuid?.toUUID()!! }
                    .distinctBy { (cls, uuid) -> "${cls.simpleName}:$uuid" }
                    .let(listener)
            }

        /**
         * Returns null and emits nothing for entities that are not SynchronizableEntity.
         */
        fun notifySynchronization(entity: Entity): Pair<KClass<out SynchronizableEntity>, RealmUUID?>? =
            (entity as? SynchronizableEntity)?.let { it::class to it.id }?.also { update.onNext(it) }

        fun backup(context: Context) {
            // Skips the backup when the file is missing or empty.
            File(context.filesDir, REALM_NAME).takeIf { it.exists() && it.length() > 0 }?.let { file ->
                // Probe schema versions until the stored realm can be opened
                val version = generateSequence(0L) { it + 1L }
                    .firstNotNullOf { version ->
                        try {
                            // Opens with no migration at each version from 0 upward. A version
                            // that throws IllegalStateException is skipped, and any other
                            // exception ends the backup.
                            RealmConfiguration.Builder(schemas).schemaVersion(version).name(REALM_NAME).build()
                                .let { Realm.open(it) }.also { it.close() }
                            version
                        } catch (e: IllegalStateException) {
                            null
                        }
                    }
                if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Realm version $version <> ${this.version}")
                // Backs up only when the stored version is older. For example, stored 3 and
                // configured 4 give db-v00003.realm in Backup.
                if (version < this.version) {
                    // Padding to five digits makes name order match version order.
                    val tag = "v${version.toString().padStart(5, '0')}"
                    val target = context.namedFile("${file.name.removeSuffix(".realm")}-$tag.realm", "Backup")
                    target?.also { file.copyTo(target, overwrite = true) }

                    // Keep only the newest backups
                    val capacity = 5
                    // Sorts matching backups by name, newest first, keeps the first five and
                    // deletes the rest.
                    context.externalStorageAppDirectory("Backup")?.listFiles { _, name ->
                        name.matches("db-v\\d+.realm".toRegex())
                    }?.sortedByDescending { it.name }?.takeIf { it.size > capacity }?.let { it.subList(capacity, it.size) }
                        ?.forEach { it.delete() }
                }
            }
        }
    }

    /**
     * Cached instance, opened on first access to realm.
     */
    private var internalRealm: Realm? = null
    val realm: Realm
        get() {
            configure()
            return internalRealm ?: Realm.open(config).also { internalRealm = it }
        }

    fun configure(force: Boolean = false) {
        // Passing force runs every step again even after a successful configure.
        if (!force && configured) return

        // Migrate the legacy database file name
        context.filesDir.resolve("logbook.realm").takeIf { it.exists() }?.let { oldLogbook ->
            context.filesDir.resolve(REALM_NAME).takeIf { !it.exists() }?.also { oldLogbook.renameTo(it) }
            // If db.realm already existed the rename is skipped and the legacy file is deleted.
            oldLogbook.takeIf { oldLogbook.exists() }?.delete()
        }

        // Replace the database with a test realm placed in external storage, if present
        context.getExternalFilesDirs("")
            .firstNotNullOfOrNull { testRealmDirectory->
                testRealmDirectory?.listFiles { _, name -> name == TEST_REALM }
            }?.firstOrNull()
            ?.takeIf { it.exists() && it.isFile && it.canRead() }?.let { sourceFile ->
                Log.w(LOG_TAG, "Test Realm file cloning: ${sourceFile.absolutePath}")
                // Overwrites the current database on each configure run while the test file is
                // present.
                val targetFile = sourceFile.copyTo(File(context.filesDir, REALM_NAME), overwrite = true)
                Log.w(LOG_TAG, "Test Realm file cloned: ${targetFile.absolutePath}")
            }

        // 14 days
        rateLimit(context, 1209600000L, "compactRealm") {
            // Compacts through config, so the schema version must already be set.
            Realm.compactRealm(config)
        }

        configured = true
    }

    fun reset() {
        // The next realm access runs configure again and opens a fresh instance.
        internalRealm = null
        configured = false
    }
}
