// A small replacement for Realm Kotlin sync (io.realm.kotlin:library-sync 2.3.0, package
// io.realm.kotlin.mongodb), which the registries here do not serve. Members called by
// com/fenletix/android/persistence/SyncPersistenceHelper.kt and io/realm/kotlin/mongodb/ext/FunctionsExt.kt.
// No App Services sync server can be reached from this build: logging in always fails with an
// AppException, so no User exists and no synced realm is opened.
package io.realm.kotlin.mongodb.sync

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject

/**
 * The queries a synchronized realm subscribes to, each under its name.
 */
class MutableSubscriptionSet {
    private val queries = linkedMapOf<String?, RealmQuery<out RealmObject>>()

    val subscriptions: Map<String?, RealmQuery<out RealmObject>>
        get() = queries

    fun add(query: RealmQuery<out RealmObject>, name: String? = null) {
        // Same name, null too, overwrites; Realm throws when a named subscription gets another
        // query.
        queries[name] = query
    }
}
