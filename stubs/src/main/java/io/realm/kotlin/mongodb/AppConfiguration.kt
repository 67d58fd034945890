// A small replacement for Realm Kotlin sync (io.realm.kotlin:library-sync 2.3.0, package
// io.realm.kotlin.mongodb), which the registries here do not serve. Members called by
// com/fenletix/android/persistence/SyncPersistenceHelper.kt and io/realm/kotlin/mongodb/ext/FunctionsExt.kt.
// No App Services sync server can be reached from this build: logging in always fails with an
// AppException, so no User exists and no synced realm is opened.
package io.realm.kotlin.mongodb

import org.mongodb.kbson.ExperimentalKBsonSerializerApi
import org.mongodb.kbson.serialization.EJson

/**
 * The id of an App Services application and the EJSON format its function calls use.
 */
@OptIn(ExperimentalKBsonSerializerApi::class)
class AppConfiguration private constructor(
    val appId: String,
    val ejson: EJson
) {
    class Builder(private val appId: String) {
        /**
         * [key] is taken as the caller passes it; this stand-in has no server to hand it to.
         */
        @Suppress("UNUSED_PARAMETER")
        fun build(key: String): AppConfiguration = AppConfiguration(appId, EJson)
    }
}
