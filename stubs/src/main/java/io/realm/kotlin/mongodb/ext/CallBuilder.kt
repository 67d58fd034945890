// A small replacement for Realm Kotlin sync (io.realm.kotlin:library-sync 2.3.0, package
// io.realm.kotlin.mongodb), which the registries here do not serve. Members called by
// com/fenletix/android/persistence/SyncPersistenceHelper.kt and io/realm/kotlin/mongodb/ext/FunctionsExt.kt.
// No App Services sync server can be reached from this build: logging in always fails with an
// AppException, so no User exists and no synced realm is opened.
package io.realm.kotlin.mongodb.ext

import kotlinx.serialization.KSerializer
import org.mongodb.kbson.BsonArray
import org.mongodb.kbson.ExperimentalKBsonSerializerApi
import org.mongodb.kbson.serialization.EJson

/**
 * The arguments and the result serializer of one server function call.
 */
@OptIn(ExperimentalKBsonSerializerApi::class)
class CallBuilder<T>(val ejson: EJson) {
    val arguments: BsonArray = BsonArray()

    var returnValueSerializer: KSerializer<T>? = null
}
