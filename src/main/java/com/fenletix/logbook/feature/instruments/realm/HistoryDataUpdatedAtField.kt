/*
 * Publishes a settable reflective handle to the HistoryData updatedAt timestamp property.
 */
package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.reflect.KMutableProperty1

internal val historyDataUpdatedAtField: KMutableProperty1<HistoryData, RealmInstant> = HistoryData::updatedAt
