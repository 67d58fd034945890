/*
 * Keeps a rolling history of numeric readings per HistoryDataType in Realm, with the type stored
 * as its enum name. addHistory prunes old rows of that type and inserts the new one in a single
 * transaction. getHistory builds its pairs inside the use block and drops rows that have no
 * createdAt, so the returned list stays usable after the realm closes.
 */
package com.fenletix.logbook.model.helpers

import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.model.realm.enrich
import com.fenletix.logbook.model.enums.HistoryDataType
import com.fenletix.logbook.model.realm.HistoryData
import io.realm.Sort
import java.util.Date

/**
 * Stores one history value of the given type and drops values of that type older than [ttl] ms.
 */
fun PersistenceHelper.addHistory(type: HistoryDataType, value: Double, ttl: Long) {
    transaction {
        // One Date serves as both the pruning base and the new createdAt. With ttl 60000 and now
        // at 100000 ms, rows of this type created before 40000 are deleted, and the new row is
        // kept.
        val now = Date()
        where(HistoryData::class.java)
                .equalTo("type", type.name)
                .lessThan("createdAt", Date(now.time - ttl))
                .findAll()
                .deleteAllFromRealm()
        copyToRealm(HistoryData(type = type.name, value = value, createdAt = now).enrich())
    }
}

/**
 * History values of the given type from the last [span] ms, oldest first, as (timestamp, value) pairs.
 */
fun getHistory(persistenceHelper: PersistenceHelper, type: HistoryDataType, span: Long): List<Pair<Long, Double>> =
        persistenceHelper.use { realm ->
            realm.where(HistoryData::class.java)
                    .equalTo("type", type.name)
                    .greaterThanOrEqualTo("createdAt", Date(System.currentTimeMillis() - span))
                    .sort("createdAt", Sort.ASCENDING)
                    .findAll()
                    .mapNotNull { data -> data.createdAt?.let { Pair(it.time, data.value) } }
        }
