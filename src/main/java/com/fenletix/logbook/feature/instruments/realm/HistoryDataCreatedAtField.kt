/*
 * Publishes a settable reflective handle to the HistoryData createdAt timestamp property.
 */
package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.reflect.KMutableProperty1

internal val historyDataCreatedAtField: KMutableProperty1<HistoryData, RealmInstant> = HistoryData::createdAt
