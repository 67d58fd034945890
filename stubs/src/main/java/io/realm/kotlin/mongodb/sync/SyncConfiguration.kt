// A small replacement for Realm Kotlin sync (io.realm.kotlin:library-sync 2.3.0, package
// io.realm.kotlin.mongodb), which the registries here do not serve. Members called by
// com/fenletix/android/persistence/SyncPersistenceHelper.kt and io/realm/kotlin/mongodb/ext/FunctionsExt.kt.
// No App Services sync server can be reached from this build: logging in always fails with an
// AppException, so no User exists and no synced realm is opened.
package io.realm.kotlin.mongodb.sync

import io.realm.kotlin.Configuration
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.mongodb.User
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * The configuration of a realm synchronized for [user]. Its file settings are those of a local
 * realm of the same schema and schema version; [initialSubscriptions] is the block that fills the
 * subscriptions of a newly opened realm.
 */
class SyncConfiguration private constructor(
    val user: User,
    val initialSubscriptions: (MutableSubscriptionSet.(Realm) -> Unit)?,
    local: RealmConfiguration
) : Configuration by local {

    class Builder(
        private val user: User,
        private val schema: Set<KClass<out TypedRealmObject>>
    ) {
        private var schemaVersion: Long = 0
        private var initialSubscriptions: (MutableSubscriptionSet.(Realm) -> Unit)? = null

        fun schemaVersion(schemaVersion: Long): Builder = apply {
            this.schemaVersion = schemaVersion
        }

        fun initialSubscriptions(block: MutableSubscriptionSet.(Realm) -> Unit): Builder = apply {
            initialSubscriptions = block
        }

        /**
         * Files come from a plain local RealmConfiguration, so all users share one default file;
         * Realm gives each synced user's realm its own folder.
         */
        fun build(): SyncConfiguration = SyncConfiguration(
            user,
            initialSubscriptions,
            RealmConfiguration.Builder(schema).schemaVersion(schemaVersion).build()
        )
    }
}
