/*
 * Publishes a settable reflective handle to the nullable HistoryData id.
 */
package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KMutableProperty1

internal val historyDataIdField: KMutableProperty1<HistoryData, RealmUUID?> = HistoryData::id
