// A small replacement for Realm Kotlin sync (io.realm.kotlin:library-sync 2.3.0, package
// io.realm.kotlin.mongodb), which the registries here do not serve. Members called by
// com/fenletix/android/persistence/SyncPersistenceHelper.kt and io/realm/kotlin/mongodb/ext/FunctionsExt.kt.
// No App Services sync server can be reached from this build: logging in always fails with an
// AppException, so no User exists and no synced realm is opened.
package io.realm.kotlin.mongodb.exceptions

import io.realm.kotlin.exceptions.RealmException

/** Any failure of an App Services request. */
open class AppException(message: String) : RealmException(message)

/** The server answered a request with an error. */
open class ServiceException(message: String) : AppException(message)

/** Logging in was refused. */
open class AuthException(message: String) : ServiceException(message)

/** Logging in was refused because the credentials are wrong. */
open class InvalidCredentialsException(message: String) : AuthException(message)
