/*
 * Extension functions on PersistenceHelper that read, upsert and delete ApiKey records, each
 * looked up by its name field.
 */
package com.fenletix.logbook.model.helpers

import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.ApiKey

fun PersistenceHelper.getApiKey(name: String): ApiKey? {
    // copyFromRealm returns a detached copy, so callers get either null or an object not bound to
    // this realm.
    return use { realm ->
        realm.where(ApiKey::class.java).equalTo("name", name).findFirst()?.let { realm.copyFromRealm(it) }
    }
}

fun PersistenceHelper.setApiKey(name: String, value: String): ApiKey {
    return use { realm ->
        realm.where(ApiKey::class.java).equalTo("name", name).findFirst()?.also<ApiKey> {
            // An existing record is changed inside a transaction; when no record has this name,
            // save creates a new one instead.
            realm.executeTransaction { _ ->
                it.key = value
            }
        }?.let { realm.copyFromRealm(it) } ?: save(ApiKey(name = name, key = value))
    }
}

fun PersistenceHelper.deleteApiKey(name: String) {
    transaction {
        where(ApiKey::class.java).equalTo("name", name).findFirst()?.let {
            it.deleteFromRealm()
        }
    }
}
