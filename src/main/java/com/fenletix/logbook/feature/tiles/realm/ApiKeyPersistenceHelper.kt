/*
 * Reads and writes ApiKey records by name in Realm, updating a matched record's key or creating a
 * new record when none exists.
 */
package com.fenletix.logbook.feature.tiles.realm

import com.fenletix.android.persistence.createOrUpdate
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

fun Realm.getApiKey(name: String): ApiKey? = query<ApiKey>("name == $0", name).first().find()

/**
 * The key is set on the findLatest copy inside this write; if nothing matches, a new ApiKey is
 * passed to createOrUpdate.
 */
fun MutableRealm.setApiKey(name: String, value: String): ApiKey? =
        query<ApiKey>("name == $0", name).first().find()?.also { findLatest(it)?.apply { key = value } }
                ?: createOrUpdate(ApiKey(name = name, key = value))
