/*
 * Extension helpers for Meteo records in Realm. The displayed record is the first one whose
 * isDisplayed flag is set, and setSelectedMeteo rewrites that flag on every record inside a write
 * transaction. fetchAvailableMeteos lists records that are not deleted and whose grib file exists
 * on disk.
 */
package com.fenletix.logbook.feature.meteo.realm

import android.content.Context
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.query.Sort

fun Realm.getSelectedMeteoQuery(): RealmSingleQuery<Meteo> {
    return query<Meteo>("isDisplayed == true").first()
}

fun Realm.getSelectedMeteo(): Meteo? {
    return getSelectedMeteoQuery().find()
}


fun MutableRealm.setSelectedMeteo(meteo: Meteo?, selected: Boolean) {
    query<Meteo>()
        .find()
        .mapNotNull { findLatest(it) }
        .forEach {
            // If meteo is null or selected is false, the flag is cleared on every record;
            // otherwise only the record with a matching id keeps it.
            it.isDisplayed = it.id == meteo?.id && selected
        }
}

fun Realm.fetchAvailableMeteos(context: Context, vararg sort: String): List<Meteo> {
    // With no fields given, results are sorted by name. The first field is the primary key and the
    // rest break ties, all ascending.
    val sortFields = sort.takeIf { it.isNotEmpty() } ?: arrayOf("name")
    return query<Meteo>("deletedAt == nil")
        .sort(
            sortFields.map { it to Sort.ASCENDING }.first(),
            *sortFields.map { it to Sort.ASCENDING }.let { it.subList(1, it.size) }.toTypedArray()
        )
        .find()
        .filter { it.gribFile(context)?.exists() == true }
}
