/*
 * Points at HistoryData::id again, the same property as historyDataIdField, under another name.
 */
package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KMutableProperty1

internal val historyDataPrimaryKeyField: KMutableProperty1<HistoryData, RealmUUID?> = HistoryData::id
