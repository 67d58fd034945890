/*
 * Publishes a settable reflective handle to the HistoryData Double value.
 */
package com.fenletix.logbook.feature.instruments.realm

import kotlin.reflect.KMutableProperty1

internal val historyDataValueField: KMutableProperty1<HistoryData, Double> = HistoryData::value
