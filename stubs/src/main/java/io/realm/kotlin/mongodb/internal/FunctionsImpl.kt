// A small replacement for Realm Kotlin sync (io.realm.kotlin:library-sync 2.3.0, package
// io.realm.kotlin.mongodb), which the registries here do not serve. Members called by
// com/fenletix/android/persistence/SyncPersistenceHelper.kt and io/realm/kotlin/mongodb/ext/FunctionsExt.kt.
// No App Services sync server can be reached from this build: logging in always fails with an
// AppException, so no User exists and no synced realm is opened.
package io.realm.kotlin.mongodb.internal

import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.Functions
import io.realm.kotlin.mongodb.exceptions.AppException
import kotlinx.serialization.KSerializer

/**
 * Calls the server functions of [app].
 */
class FunctionsImpl(override val app: App) : Functions {
    /**
     * Calls [name] with its arguments as one EJSON array; always fails, since no server is there
     * to run it.
     */
    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    suspend fun callInternal(name: String, serializedEjsonArgs: String, serializer: KSerializer<*>? = null): String =
        throw AppException("Function '$name' of app '${app.configuration.appId}' failed: no App Services server is available")
}
