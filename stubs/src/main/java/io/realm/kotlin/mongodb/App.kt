// A small replacement for Realm Kotlin sync (io.realm.kotlin:library-sync 2.3.0, package
// io.realm.kotlin.mongodb), which the registries here do not serve. Members called by
// com/fenletix/android/persistence/SyncPersistenceHelper.kt and io/realm/kotlin/mongodb/ext/FunctionsExt.kt.
// No App Services sync server can be reached from this build: logging in always fails with an
// AppException, so no User exists and no synced realm is opened.
package io.realm.kotlin.mongodb

import io.realm.kotlin.mongodb.exceptions.AppException

/**
 * An App Services application, described by its [configuration].
 */
class App private constructor(val configuration: AppConfiguration) {

    /**
     * Always fails: there is no App Services server to log in to.
     */
    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    suspend fun login(credentials: Credentials): User =
        throw AppException("Login to app '${configuration.appId}' failed: no App Services sync server is available")

    companion object {
        fun create(configuration: AppConfiguration): App = App(configuration)
    }
}
